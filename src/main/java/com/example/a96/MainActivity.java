/*
 * Builds the boss-selection screen. It rewrites and reseeds the saved lock flags of two maps,
 * copies them into static AdConfigSource fields, stores the screen size in GameState and wires the
 * buttons. init stacks three map fragments in one container with only the first shown, and hands
 * radio-group changes to a BossTabCheckListener built on this activity. onRestart reopens two
 * static gates each time the user comes back.
 */
package com.example.a96;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import adapter.AdConfigSource;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.game.GameState;

import app.listeners.BossTabCheckListener;
import app.listeners.GameStartClickListener;
import app.listeners.SwitchClickListener;

import app.screen.DisplayUtils;

import messages.MessageFragmentOne;
import messages.MessageFragmentThree;
import messages.MessageFragmentTwo;

public final class MainActivity extends AppCompatActivity {
    public TextView bossText;
    public final MessageFragmentOne firstMapFragment = new MessageFragmentOne();
    public final MessageFragmentTwo secondMapFragment = new MessageFragmentTwo();
    public final MessageFragmentThree thirdMapFragment = new MessageFragmentThree();
    public int selectedMap = 1;
    
    public final void init() {
        LinearLayout chooseMap = findViewById(R.id.ll_choose_map);
        bossText = findViewById(R.id.tv_boss);
        bossText.setText("雷霆之心");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.ll_choose_map, firstMapFragment);
        ft.add(R.id.ll_choose_map, secondMapFragment);
        ft.add(R.id.ll_choose_map, thirdMapFragment);
        // All three fragments share one container; show and hide keep them all attached, so a tab
        // switch needs only another show/hide transaction.
        ft.show(firstMapFragment);
        ft.hide(secondMapFragment);
        ft.hide(thirdMapFragment);
        ft.commit();
        RadioGroup group = findViewById(R.id.rg_1);
        // The listener gets the activity itself, so it can reach bossText and the three public
        // fragment fields.
        group.setOnCheckedChangeListener(new BossTabCheckListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        DisplayUtils.hideSystemBars(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each launch first writes false to all five lock keys of both maps and commits at once,
        // so the reads below start from these values.
        SharedPreferences hjdlSp = getSharedPreferences("map_hjdl", Context.MODE_PRIVATE);
        final SharedPreferences.Editor hjdlEditor = hjdlSp.edit();
        hjdlEditor.putBoolean("lock1", false);
        hjdlEditor.putBoolean("lock2", false);
        hjdlEditor.putBoolean("lock3", false);
        hjdlEditor.putBoolean("lock4", false);
        hjdlEditor.putBoolean("lock5", false);
        hjdlEditor.commit();
        SharedPreferences jhzdSp = getSharedPreferences("map_jhzd", Context.MODE_PRIVATE);
        SharedPreferences.Editor jhzdEditor = jhzdSp.edit();
        jhzdEditor.putBoolean("lock1", false);
        jhzdEditor.putBoolean("lock2", false);
        jhzdEditor.putBoolean("lock3", false);
        jhzdEditor.putBoolean("lock4", false);
        jhzdEditor.putBoolean("lock5", false);
        jhzdEditor.commit();
        hjdlSp = getSharedPreferences("map_hjdl", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = hjdlSp.edit();
        // test marks that seeding has run. On the first launch it is missing and reads as false,
        // so lock1, lock2 and lock5 become true, and lock3 and lock4 take the current static
        // hjdlLock1. On later launches the block is skipped and the false values written above
        // stay.
        if (!hjdlSp.getBoolean("test", false)) {
            editor.putBoolean("test", true);
            editor.putBoolean("lock1", true);
            editor.putBoolean("lock2", true);
            editor.putBoolean("lock3", AdConfigSource.hjdlLock1);
            editor.putBoolean("lock4", AdConfigSource.hjdlLock1);
            editor.putBoolean("lock5", true);
            editor.commit();
        }
        // True means locked, as Map1Activity disables the icon. A missing key reads as true, so
        // absent data counts as locked.
        AdConfigSource.hjdlLock1 = hjdlSp.getBoolean("lock1", true);
        AdConfigSource.hjdlLock2 = hjdlSp.getBoolean("lock2", true);
        AdConfigSource.hjdlLock3 = hjdlSp.getBoolean("lock3", true);
        AdConfigSource.hjdlLock4 = hjdlSp.getBoolean("lock4", true);
        AdConfigSource.hjdlLock5 = hjdlSp.getBoolean("lock5", true);
        jhzdSp = getSharedPreferences("map_jhzd", Context.MODE_PRIVATE);
        editor = jhzdSp.edit();
        // This is the same seeding as above, but only lock1 of this map is copied into a static
        // field.
        if (!jhzdSp.getBoolean("test", false)) {
            editor.putBoolean("test", true);
            editor.putBoolean("lock1", true);
            editor.putBoolean("lock2", true);
            editor.putBoolean("lock3", AdConfigSource.jhzdLock1);
            editor.putBoolean("lock4", AdConfigSource.jhzdLock1);
            editor.putBoolean("lock5", true);
            editor.commit();
        }
        AdConfigSource.jhzdLock1 = jhzdSp.getBoolean("lock1", true);
        jhzdSp.getBoolean("lock2", true);
        jhzdSp.getBoolean("lock3", true);
        jhzdSp.getBoolean("lock4", true);
        jhzdSp.getBoolean("lock5", true);
        // The full screen size goes into GameState before init; Map1Activity later overwrites
        // these fields with its own view size.
        int screenWidth = DisplayUtils.getScreenWidth(this);
        int screenHeight = DisplayUtils.getScreenHeight(this);
        GameState.screenWidth = screenWidth;
        GameState.screenHeight = screenHeight;
        init();
        Button btnGame = findViewById(R.id.btn_game);
        btnGame.setOnClickListener(new SwitchClickListener(this, 1));
        Button btnWord = findViewById(R.id.btn_word);
        btnWord.setOnClickListener(new GameStartClickListener(this, 0));
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Both gates re-open on each return to this screen, not on first creation.
        AdConfigSource.locked = true;
        AdConfigSource.canStart = true;
    }
}
