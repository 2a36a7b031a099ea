/*
 * Builds the second map screen in code on cv_base: a background, a title, five spinning flowers,
 * five boss portraits with lock overlays read from preferences, an info box that the portraits
 * write to, and a start button. Every position and size is a fraction of the cached screen width
 * and height, and every view is added through AdConfigSource.placeView.
 */
package com.example.a96.maps;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.AdConfigSource;

import app.valrenix.BaseMapActivity;
import app.valrenix.Map2HighTierInfoListener;
import app.valrenix.Map2LowTierInfoListener;
import app.valrenix.Map2RotationListenerA;
import app.valrenix.Map2RotationListenerB;

import app.game.GameState;

import app.listeners.SwitchClickListener;

import app.screen.DisplayUtils;

import base.BaseActivity;

import com.example.a96.R;

import widgets.ButtonFactory;
import widgets.ImageFactory;
import widgets.TextFactory;

import kotlin.jvm.internal.Ref;

/**
 * The second map, laid out as Map1Activity: the same sizes and places, its own art, and the locks
 * of "map_jhzd".
 */
public final class Map2Activity extends BaseMapActivity {
    /**
     * The field is public and is set from outside; in the round test, setting it to 2 before
     * pressing start gives a TurretEnemy boss.
     */
    public int counter;

    /**
     * Adds a flower of the given side, turning once per duration, at x, y in pixels.
     */
    public final void addFlower(Ref.ObjectRef<Bitmap> source, int size, float x, float y, long duration, boolean listenerB, int variant) {
        // The view is square with the given side; createImage ignores the last argument, so 504
        // has no effect.
        ImageView flower = ImageFactory.createImage(this, size, size, 504);
        // The animator runs from 0 to 359 forever, one pass per duration, so 20_000 ms is one turn
        // every 20 s; the chosen listener class receives each value.
        ValueAnimator rotation = ValueAnimator.ofFloat(0f, 359f);
        rotation.addUpdateListener(listenerB ? new Map2RotationListenerB(source, flower, this, variant)
                : new Map2RotationListenerA(source, flower, this, variant));
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setDuration(duration);
        rotation.start();
        // Once init returns, the infinite animators can be reached only through this list.
        animators.add(rotation);
        AdConfigSource.placeView(flower, cvBase, x, y);
    }

    @Override
    public final void init() {
        cvBase = findViewById(R.id.cv_base);
        cvBase.setBackground(new BitmapDrawable(getResources(), DisplayUtils.loadBitmapFromAssets(this, "backs/jhzd_back.png")));
        // The size is read from DisplayUtils on first use and then cached; the KProperty argument
        // plays no part in the lookup.
        int viewWidth = widthPixelsDelegate.getValue(BaseActivity.delegatedProperties[0]);
        int viewHeight = heightPixelsDelegate.getValue(BaseActivity.delegatedProperties[1]);
        int red = getResources().getColor(R.color.red, getResources().newTheme());
        // The title is 70% wide and starts at 15%, so it is centred: on a 1080 px width it is 756
        // px wide at x 162.
        TextView title = TextFactory.createText(this, (int) (viewWidth * 0.7), (int) (viewHeight * 0.08), "极 寒 之 地",
                40.0f, red, 25080);
        AdConfigSource.placeView(title, cvBase, viewWidth * 0.15f, viewHeight * 0.1f);
        // All five flowers share one holder, so their listeners see, and can replace, the same
        // bitmap.
        Ref.ObjectRef<Bitmap> rotatedBitmap = new Ref.ObjectRef<>();
        rotatedBitmap.element = DisplayUtils.loadBitmapFromAssets(this, "effects/effect2/1.png");
        int small = (int) (viewWidth * 0.2);
        addFlower(rotatedBitmap, (int) (viewWidth * 0.4), 0, 0, 20_000L, false, 0);
        addFlower(rotatedBitmap, small, viewWidth * 0.75f, viewHeight * 0.1f, 10_000L, false, 1);
        addFlower(rotatedBitmap, small, viewWidth * 0.85f, viewHeight * 0.05f, 14_000L, true, 0);
        addFlower(rotatedBitmap, small, viewWidth * 0.8f, viewHeight * 0.15f, 12_000L, false, 2);
        // Setting y to height minus side puts the bottom edge on the screen bottom: at 1080 × 2200
        // the side is 594 and y is 1606.
        addFlower(rotatedBitmap, (int) (viewWidth * 0.55), 0, viewHeight - (viewWidth * 0.55f), 24_000L, true, 1);
        // Bosses 1 to 5 in map one's cells; each lock key covers the same cell as on map one.
        String[] names = {"冰刺", "冻结的贪婪者", "寒冬诅咒", "枯萎之龙", "极寒幽魂"};
        String[] lockKeys = {"lock4", "lock3", "lock5", "lock2", "lock1"};
        float[] cellX = {0.08f, 0.38f, 0.68f, 0.08f, 0.38f};
        // The second row's top is the first row's top (0.22h), plus one cell (0.24w), plus a 0.06h
        // gap; at 1080 × 2200 this gives 875.2.
        float row2 = viewWidth * 0.24f + viewHeight * 0.28f;
        float[] cellY = {viewHeight * 0.22f, viewHeight * 0.22f, viewHeight * 0.22f, row2, row2};
        int bossCellSize = (int) (viewWidth * 0.24f);
        int lockSize = (int) (viewWidth * 0.2f);
        Bitmap lockBitmap = DisplayUtils.loadBitmapFromAssets(this, "effects/lock.png");
        SharedPreferences sp = getSharedPreferences("map_jhzd", Context.MODE_PRIVATE);
        ImageView[] bossImages = new ImageView[5];
        for (int i = 0; i < 5; i++) {
            bossImages[i] = ImageFactory.createImage(this, bossCellSize, bossCellSize, 248);
            bossImages[i].setImageBitmap(DisplayUtils.loadBitmapFromAssets(this, "jhzdBosses/" + names[i] + ".png"));
            AdConfigSource.placeView(bossImages[i], cvBase, viewWidth * cellX[i], cellY[i]);
        }
        // The locks are added after all the portraits, so they are drawn on top of them.
        for (int i = 0; i < 5; i++) {
            ImageView lockImage = ImageFactory.createImage(this, lockSize, lockSize, 248);
            lockImage.setImageBitmap(lockBitmap);
            // A 0.2w lock inset by 0.02w leaves 0.02w on the far side, which centres it both ways
            // in the 0.24w cell.
            AdConfigSource.placeView(lockImage, cvBase, viewWidth * (cellX[i] + 0.02f), cellY[i] + viewWidth * 0.02f);
            boolean isLocked = sp.getBoolean(lockKeys[i], true);
            // A disabled portrait ignores taps, and a clickable lock consumes taps over it even
            // with no listener, so a locked boss shows no info.
            bossImages[i].setEnabled(!isLocked);
            lockImage.setVisibility(isLocked ? View.VISIBLE : View.GONE);
            lockImage.setClickable(isLocked);
        }
        // The box is 0.8w wide at x 0.1w, so it is centred; at a height of 2200 it spans y 1144 to
        // 1694, just below the second row.
        TextView infoText = TextFactory.createText(this, (int) (viewWidth * 0.8), (int) (viewHeight * 0.25), null,
                18.0f, red, 29688);
        infoText.setBackgroundResource(R.drawable.shape1);
        AdConfigSource.placeView(infoText, cvBase, viewWidth * 0.1f, viewHeight * 0.52f);
        infoText.setText("此处显示信息");
        // Portraits 0, 2 and 4 get the high-tier listener with indices 0, 1 and 2; portraits 1 and
        // 3 get the low-tier listener with 0 and 1.
        bossImages[0].setOnClickListener(new Map2HighTierInfoListener(infoText, this, 0));
        bossImages[1].setOnClickListener(new Map2LowTierInfoListener(infoText, this, 0));
        bossImages[2].setOnClickListener(new Map2HighTierInfoListener(infoText, this, 1));
        bossImages[3].setOnClickListener(new Map2LowTierInfoListener(infoText, this, 1));
        bossImages[4].setOnClickListener(new Map2HighTierInfoListener(infoText, this, 2));
        View startButton = ButtonFactory.createButton(this, (int) (viewWidth * 0.45), (int) (viewHeight * 0.09), red);
        startButton.setBackgroundResource(R.drawable.selector1);
        // These are set before the button gets its listener, so GameState already holds this
        // screen's size whenever the button is pressed.
        GameState.screenWidth = viewWidth;
        GameState.screenHeight = viewHeight;
        AdConfigSource.placeView(startButton, cvBase, viewWidth * 0.5f, viewHeight * 0.83f);
        // Any action past 3 is SwitchClickListener's Map2Activity branch.
        startButton.setOnClickListener(new SwitchClickListener(this, 4));
    }
}
