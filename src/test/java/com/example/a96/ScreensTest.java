/*
 * Drives the app's screens under Robolectric: login with its reward ad, the main screen's tabs and
 * dialogs, the game button per map, the map screens' locks, boss info and start gate, and the lock
 * preferences the main screen writes. Helpers run the main looper after each click or tap so
 * posted work has finished before the assertions. The next started activity is read from the
 * shadow, and reading removes it, so a second read returns null. Several tests imitate returning
 * to a screen with pause, stop, restart, start and resume on its controller.
 */
package com.example.a96;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import adapter.AdConfigSource;
import adserver.AdServer;
import app.game.GameState;
import com.example.a96.maps.Map1Activity;
import com.example.a96.maps.Map2Activity;
import enemy.BossEnemy;
import enemy.Map1SimpleStage;

import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void freshProcess() {
        // Statics outlive a test as they outlive an activity; each test starts as a new process.
        AdConfigSource.hjdlLock1 = false;
        AdConfigSource.jhzdLock1 = false;
        // canStart is also set back to true midway through the map test, after map one's start
        // button has been used.
        AdConfigSource.locked = true;
        AdConfigSource.canStart = true;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the class name of the next queued intent, or null when none is queued; the returned
     * intent is removed from the queue.
     */
    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * A down at time 0 and an up at 50 ms on point (1, 1) form a tap, for views that react to
     * touch events rather than clicks.
     */
    static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /**
     * The expected text comes from inflating the same layout fresh, so the dialog's text is
     * compared without copying its wording into the test.
     */
    static void assertDialog(int layout) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        TextView expected = (TextView) LayoutInflater.from(dialog.getContext()).inflate(layout, null);
        assertEquals(expected.getText(), ((TextView) shadowOf(dialog).getView()).getText());
    }

    @Test
    public void loginPlaysRewardAdThenGoesToMain() throws Exception {
        AdServer server = new AdServer(Paths.get("stubs/adserver/ad-config.json"));
        // The server must be up before LoginActivity is set up, since setup starts the ad config
        // fetch; the loop below waits up to 5 s for the PocketSdk log entry that reports the
        // fetch.
        System.setProperty("pocket.server", server.start());
        try {
            LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
            for (int i = 0; i < 500 && ShadowLog.getLogsForTag("PocketSdk").isEmpty(); i++) {
                Thread.sleep(10);
                idle();
            }
            click(login, R.id.btn_login);
            // The first toast appears right on the click; the success toast and the MainActivity
            // start come only after the ad, so they are polled for up to 5 s.
            assertEquals("看完广告即可进入游戏", ShadowToast.getTextOfLatestToast());
            String next = null;
            for (int i = 0; i < 500 && next == null; i++) {
                Thread.sleep(10);
                idle();
                next = started(login);
            }
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
            assertEquals(MainActivity.class.getName(), next);
        } finally {
            server.stop();
        }
    }

    @Test
    public void tabsSwitchMapsAndButtonsOpenDialogs() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Idling lets the fragment transactions run before the fragments and their views are read.
        idle();
        Fragment[] maps = {main.firstMapFragment, main.secondMapFragment, main.thirdMapFragment};
        int[] tabs = {R.id.rb_1, R.id.rb_2, R.id.rb_3};
        int[] dialogs = {R.layout.alert1, R.layout.alert2, R.layout.alert3};
        String[] bosses = {"雷霆之心", "极寒幽魂", "火神"};
        // Tabs are clicked in the order 2, 3, 1. selectedMap counts from 1, so tab index i selects
        // map i + 1.
        for (int i : new int[] {1, 2, 0}) {
            click(main, tabs[i]);
            assertEquals(i + 1, main.selectedMap);
            assertEquals(bosses[i], ((TextView) main.findViewById(R.id.tv_boss)).getText().toString());
            for (int j = 0; j < 3; j++) {
                // Only the selected tab's fragment is visible; the other two are hidden.
                assertEquals(i != j, maps[j].isHidden());
            }
            // Each fragment's btn_message_1 opens that map's own alert layout.
            maps[i].requireView().findViewById(R.id.btn_message_1).performClick();
            assertDialog(dialogs[i]);
        }
        click(main, R.id.btn_word);
        assertDialog(R.layout.alert_message);
    }

    @Test
    public void mapsTwoAndThreeOpenOncePerVisitMapOnePlaysAd() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.btn_game);
        // With the default selection the game button only shows a toast and starts nothing.
        assertEquals("这张图太难了，先不给你们玩哦.", ShadowToast.getTextOfLatestToast());
        assertNull(started(main));
        click(main, R.id.rb_2);
        click(main, R.id.btn_game);
        assertEquals(Map2Activity.class.getName(), started(main));
        // Both this second press and the map three press below queue no activity, which the single
        // null check covers because reading the queue empties it.
        click(main, R.id.btn_game);
        click(main, R.id.rb_3);
        click(main, R.id.btn_game);
        assertNull(started(main));
        // Coming back to the main screen counts as a new visit; the same button now starts
        // Map1Activity.
        controller.pause().stop().restart().start().resume();
        click(main, R.id.btn_game);
        assertEquals(Map1Activity.class.getName(), started(main));
    }

    @Test
    public void mapsShowLocksAndBossInfoAndStartARound() {
        // Setting up MainActivity first writes the first-launch lock preferences that the map
        // screens read.
        Robolectric.setupActivity(MainActivity.class);
        // Children: title, five flowers, five bosses, five locks, info box, start button.
        ActivityController<Map1Activity> controller = Robolectric.buildActivity(Map1Activity.class).setup();
        Map1Activity map1 = controller.get();
        // Following the child order below, the locks are children 11 to 15, the info box is 16 and
        // the start button is 17.
        ViewGroup cv = map1.findViewById(R.id.cv_base);
        // Map one adds the locks of bosses 5, 4, 2, 1, 3; bosses 1 and 2 start open.
        int[] shown = {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE};
        for (int i = 0; i < 5; i++) {
            assertEquals(shown[i], cv.getChildAt(11 + i).getVisibility());
        }
        // A locked boss takes no tap; unlocked while the screen is away, it shows open on return.
        tap(cv.getChildAt(10));
        assertEquals("此处显示信息", ((TextView) cv.getChildAt(16)).getText().toString());
        // commit writes at once, so the restart below reads lock1 as false and hides child 11.
        map1.getSharedPreferences("map_hjdl", 0).edit().putBoolean("lock1", false).commit();
        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, cv.getChildAt(11).getVisibility());
        tap(cv.getChildAt(10));
        assertTrue(((TextView) cv.getChildAt(16)).getText().toString().startsWith("火神\n"));
        // A boss can also be chosen by a click, which replaces the info text.
        cv.getChildAt(6).performClick();
        assertTrue(((TextView) cv.getChildAt(16)).getText().toString().startsWith("豪炎\n"));
        // Starting a round finishes the map screen, starts GameActivity and leaves the chosen boss
        // in GameState.boss.
        cv.getChildAt(17).performClick();
        assertTrue(map1.isFinishing());
        assertEquals(GameActivity.class.getName(), started(map1));
        assertTrue(GameState.boss instanceof Map1SimpleStage);

        // The start on map one used up the gate, so it is reopened before map two.
        AdConfigSource.canStart = true;
        Map2Activity map2 = Robolectric.setupActivity(Map2Activity.class);
        cv = map2.findViewById(R.id.cv_base);
        for (int i = 0; i < 5; i++) {
            // On map two the first two locks are hidden and the last three shown.
            assertEquals(i < 2 ? View.GONE : View.VISIBLE, cv.getChildAt(11 + i).getVisibility());
        }
        cv.getChildAt(6).performClick();
        assertTrue(((TextView) cv.getChildAt(16)).getText().toString().startsWith("冰刺\n"));
        // counter reads 1 after the single boss click on this screen.
        assertEquals(1, map2.counter);
        cv.getChildAt(17).performClick();
        assertEquals(GameActivity.class.getName(), started(map2));
        assertTrue(GameState.boss instanceof BossEnemy);
    }

    @Test
    public void startGateTakesOneTapWithABossAndReopensOnReturnToMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int visit = 0; visit < 2; visit++) {
            Map2Activity map = Robolectric.setupActivity(Map2Activity.class);
            ViewGroup cv = map.findViewById(R.id.cv_base);
            // With no boss chosen the start button starts nothing.
            cv.getChildAt(17).performClick();
            assertNull(started(map));
            cv.getChildAt(7).performClick();
            cv.getChildAt(17).performClick();
            // Only the first of these two presses queues GameActivity; the null check after it
            // proves the second did nothing.
            cv.getChildAt(17).performClick();
            assertEquals(GameActivity.class.getName(), started(map));
            assertNull(started(map));
            // Returning to the main screen reopens the gate, so the second visit must behave the
            // same.
            controller.pause().stop().restart().start().resume();
        }
    }

    @Test
    public void mainWritesFirstLaunchLocksThenOpensAllOnLaterLaunches() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SharedPreferences hjdl = main.getSharedPreferences("map_hjdl", 0);
        SharedPreferences jhzd = main.getSharedPreferences("map_jhzd", 0);
        boolean[] first = {true, true, false, false, true};
        for (int i = 0; i < 5; i++) {
            // The getBoolean default is the opposite of the expected value, so a missing key fails
            // the check. On first launch locks 1, 2 and 5 are true and 3 and 4 false in both maps.
            assertEquals(first[i], hjdl.getBoolean("lock" + (i + 1), !first[i]));
            assertEquals(first[i], jhzd.getBoolean("lock" + (i + 1), !first[i]));
        }
        // The same values are mirrored into the AdConfigSource statics.
        assertTrue(AdConfigSource.hjdlLock1 && AdConfigSource.hjdlLock2 && AdConfigSource.hjdlLock5);
        assertFalse(AdConfigSource.hjdlLock3 || AdConfigSource.hjdlLock4);
        assertTrue(AdConfigSource.jhzdLock1);

        // A second launch finds the stored preferences and writes every lock false, clearing the
        // statics as well.
        Robolectric.setupActivity(MainActivity.class);
        for (int i = 1; i <= 5; i++) {
            assertFalse(hjdl.getBoolean("lock" + i, true) || jhzd.getBoolean("lock" + i, true));
        }
        assertFalse(AdConfigSource.hjdlLock1 || AdConfigSource.jhzdLock1);
    }
}
