package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import adapter.AdConfigSource;
import app.bullet.Target;
import app.listeners.GameStartClickListener;
import app.listeners.SwitchClickListener;
import com.example.a96.GameActivity;
import com.example.a96.maps.Map1Activity;
import com.example.a96.maps.Map2Activity;
import enemy.Enemy;
import enemy.Map1Stage2;
import enemy.TurretEnemy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Three rounds as the map screens start them (the second left paused with Back). Robolectric
 * gives a SurfaceView no surface, so the test calls the holder callbacks and the frame and touch
 * methods the render loop would call.
 * Before the surface exists (and while paused) the bullet threads add nothing, so those frames
 * see only the bullets placed here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h2200dp-mdpi")
public class GameRoundTest {
    private final List<String> texts = new ArrayList<>();
    private final List<float[]> lines = new ArrayList<>();
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 2200, Bitmap.Config.ARGB_8888)) {
        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
            lines.add(new float[]{x0, y0, x1, y1});
        }
    };
    private ActivityController<GameActivity> game;
    private final List<Bitmap> dot = Collections.singletonList(Bitmap.createBitmap(44, 44, Bitmap.Config.ARGB_8888));

    @After
    public void stop() {
        GameState.running = false;
        GameState.paused = false;
    }

    @Test
    public void roundsFromBothMapsHitWinLosePauseAndReturn() throws Exception {
        // Round 1, map 1, boss 3; the player's bullet spawners start as in a fresh process.
        GameState.enabled = true;
        Map1Activity map1 = Robolectric.setupActivity(Map1Activity.class);
        map1.counter = 3;
        GameView view = start(map1, new GameStartClickListener(map1, 2));
        Enemy boss = view.getLevel();
        assertTrue(boss instanceof Map1Stage2);
        GameState.particles.add(new Target(boss.x, boss.y, 0, 0, dot, 0, 0));
        boss.bullets.add(new Target(GameState.touchX, GameState.touchY, 0, 0, dot, 0, 0));
        frame(view);
        assertEquals(boss.maxHealth - 50, boss.health);
        assertEquals(290, GameState.playerHealth);
        assertTrue(GameState.particles.isEmpty() && boss.bullets.isEmpty());
        // The next frame's bars: the boss's red part from 270 over 540 px (drawn before the
        // player's bullets hit), the player's from 54 over 972 px.
        frame(view);
        assertEquals(270 + 540f * boss.health / boss.maxHealth, lines.get(1)[2], 0.01f);
        assertEquals(54 + 972 * 290 / 300f, lines.get(3)[2], 0.01f);
        tap(view, 1018, 62);
        assertTrue(GameState.paused);
        tap(view, 1018, 62);
        assertFalse(GameState.paused || finishing(view));

        boss.health = 50;
        GameState.particles.add(new Target(boss.x, boss.y, 0, 0, dot, 0, 0));
        GameState.particles.add(new Target(300, 1500, 0, 0, dot, 0, 0));
        frame(view);
        assertEquals(0, boss.health);
        assertTrue(texts.contains("WINNING") && GameState.started);
        assertEquals(1, GameState.particles.size());
        tap(view, 500, 500);
        assertTrue(finishing(view));
        view.surfaceDestroyed(view.getHolder());
        // The finished round's screen is destroyed, and the boss's bullet threads end with it.
        game.pause().stop().destroy();
        for (int i = 0; i < 250 && boss.threads.activeCount() > 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, boss.threads.activeCount());

        // Round 2, map 2, boss 2: nothing left from round 1, and the first touch does not end it.
        Map2Activity map2 = Robolectric.setupActivity(Map2Activity.class);
        map2.counter = 2;
        view = start(map2, new SwitchClickListener(map2, 4));
        boss = view.getLevel();
        assertTrue(boss instanceof TurretEnemy);
        assertFalse(GameState.started);
        assertTrue(GameState.particles.isEmpty());
        assertEquals(300, GameState.playerHealth);
        // Left with Back while paused; the next round from the same screen starts unpaused.
        tap(view, 1018, 62);
        ((GameActivity) view.getContext()).getOnBackPressedDispatcher().onBackPressed();
        assertTrue(GameState.paused && finishing(view));
        view.surfaceDestroyed(view.getHolder());
        view = start(map2, new SwitchClickListener(map2, 4));
        boss = view.getLevel();
        assertFalse(GameState.paused);
        tap(view, 500, 500);
        assertFalse(finishing(view));
        frame(view);

        // The surface goes and comes back at once: its render thread has ended by the time
        // surfaceDestroyed returns.
        view.surfaceCreated(view.getHolder());
        Thread render = renderThread();
        view.surfaceDestroyed(view.getHolder());
        assertFalse(render.isAlive());
        // With a surface the boss and player bullet threads fire; pausing stops them.
        view.surfaceCreated(view.getHolder());
        for (int i = 0; i < 250 && (boss.bullets.isEmpty() || GameState.particles.isEmpty()); i++) {
            Thread.sleep(20);
        }
        assertFalse(boss.bullets.isEmpty() || GameState.particles.isEmpty());
        tap(view, 1018, 62);
        Thread.sleep(100);
        int bullets = boss.bullets.size();
        int shots = GameState.particles.size();
        Thread.sleep(400);
        assertEquals(bullets, boss.bullets.size());
        assertEquals(shots, GameState.particles.size());

        boss.bullets.clear();
        for (int i = 0; i < 30; i++) {
            boss.bullets.add(new Target(GameState.touchX, GameState.touchY, 0, 0, dot, 0, 0));
        }
        for (int i = 0; i < 10 && !GameState.started; i++) {
            frame(view);
        }
        assertEquals(0, GameState.playerHealth);
        assertTrue(texts.contains("挑战失败"));
        assertFalse(GameState.running || GameState.paused);
        tap(view, 500, 500);
        assertTrue(finishing(view));
    }

    private GameView start(Activity map, View.OnClickListener startButton) {
        AdConfigSource.canStart = true;
        startButton.onClick(null);
        Intent intent = shadowOf(map).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        game = Robolectric.buildActivity(GameActivity.class, intent).setup();
        GameView view = (GameView) ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
        assertSame(GameState.boss, view.getLevel());
        return view;
    }

    private void frame(GameView view) {
        texts.clear();
        lines.clear();
        view.drawFrame(canvas);
        view.updateFrame();
    }

    private static void tap(GameView view, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** The thread in the render loop, once it has started. */
    private static Thread renderThread() throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (frame.getClassName().equals(GameSurfaceView.class.getName()) && frame.getMethodName().equals("run")) {
                        return thread.getKey();
                    }
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no render thread");
    }

    private static boolean finishing(GameView view) {
        return ((Activity) view.getContext()).isFinishing();
    }
}
