/*
 * Checks three layers of game rules under Robolectric. First, how a boss stage's update derives
 * its phase flags, shot interval and level from its health share and level. Second, how each
 * bullet task adds shots to its stage once that stage's flag is set. Third, how a Target moves and
 * cycles its frames when drawn. The static GameState is shared with the game code, and its running
 * flag gates the bullet threads. The fixed 1080 wide screen matches the expected x values 540, -10
 * and 1090.
 */
package app.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.bullet.Target;
import com.example.a96.maps.Map1Activity;
import com.example.a96.maps.Map2Activity;
import enemy.Enemy;
import enemy.EnemyShotTask;
import enemy.Map1LateStage;
import enemy.Map1SimpleStage;
import enemy.Map1Stage2;
import enemy.Map2Stage2;
import enemy.RandomBurstTask;
import enemy.SideShotTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h2200dp-mdpi")
public class GameRulesTest {
    /**
     * Two frames of different sizes, 10 and 20 px square, so a drawn Target's width and position
     * show which frame was used; the stage tests take the larger one as the boss image.
     */
    private final ArrayList<Bitmap> frames = new ArrayList<>(Arrays.asList(
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));

    @After
    public void stop() {
        // The bullet test starts threads only after running is set true; clearing it after every
        // test also stops them when an assertion fails before the test clears it itself.
        GameState.running = false;
    }

    @Test
    public void stagePhaseFlagsFollowHealthBandAndLevelWindow() {
        // One stage is reused for all rows, and flags set in one row are expected back at 0 in the
        // next, so update must recompute every flag on each call.
        Map2Stage2 stage = new Map2Stage2(Robolectric.setupActivity(Map2Activity.class), frames.get(1));
        // health %, level -> phaseA..D, intervalMs, level after
        int[][] rows = {
                {90, 100, 1, 0, 0, 0, 20, 100}, {90, 900, 0, 0, 1, 0, 20, 900},
                {90, 1700, 0, 0, 1, 0, 20, 0}, {70, 100, 1, 1, 0, 0, 18, 100},
                {70, 900, 1, 0, 0, 1, 18, 900}, {50, 700, 1, 0, 1, 1, 16, 700},
                {30, 100, 1, 1, 1, 0, 14, 100}, {10, 5000, 1, 1, 1, 1, 12, 5000}};
        for (int[] row : rows) {
            // Health is a percentage of maxHealth, multiplied before dividing so integer division
            // loses at most one point; for example, 70 gives 70% of maxHealth.
            stage.health = stage.maxHealth * row[0] / 100;
            stage.level = row[1];
            // At 90% health a level of 900 is kept but 1700 comes back as 0. The interval falls 2
            // ms per 20 points of health lost: 20 at 90, 18 at 70, down to 12 at 10.
            stage.update();
            int[] got = {row[0], row[1], stage.phaseA ? 1 : 0, stage.phaseB ? 1 : 0, stage.phaseC ? 1 : 0,
                    stage.phaseD ? 1 : 0, (int) stage.intervalMs, stage.level};
            // The row's first two cells are echoed into got, so a failing comparison prints the
            // inputs with the outputs.
            assertArrayEquals(row, got);
        }
    }

    @Test
    public void bulletTasksFireFromTheFlagTheirStageSets() throws Exception {
        Map1Activity map1 = Robolectric.setupActivity(Map1Activity.class);
        Map2Activity map2 = Robolectric.setupActivity(Map2Activity.class);
        GameState.touchX = 540;
        GameState.touchY = 2000;
        Map1SimpleStage simple = new Map1SimpleStage(map1, frames.get(1));
        simple.finalPhase = true;
        Map1Stage2 stage2 = new Map1Stage2(map1, frames.get(1));
        stage2.phaseA = true;
        Map1LateStage late = new Map1LateStage(map1, frames.get(1));
        late.phaseC = true;
        Map2Stage2 map2Stage2 = new Map2Stage2(map2, frames.get(1));
        map2Stage2.phaseC = true;
        GameState.running = true;
        new Thread(new EnemyShotTask(simple, frames, 2)).start();
        new Thread(new EnemyShotTask(stage2, frames, 4)).start();
        new Thread(new RandomBurstTask(late, frames, 1)).start();
        new Thread(new SideShotTask(map2Stage2, frames, 1)).start();
        for (Enemy stage : new Enemy[]{simple, stage2, late, map2Stage2}) {
            // Polls up to 150 times at 20 ms, about 3 s, for the stage's first shot.
            for (int i = 0; i < 150 && stage.bullets.isEmpty(); i++) {
                Thread.sleep(20);
            }
            assertFalse(stage.bullets.isEmpty());
        }
        // Stopping the tasks and waiting 50 ms keeps the bullet lists from changing while the
        // loops below read them.
        GameState.running = false;
        Thread.sleep(50);
        // Shots leave the boss; the ring lies 600 px around the player; side shots enter at the edges.
        for (Enemy shooter : new Enemy[]{simple, stage2}) {
            for (Target shot : shooter.bullets) {
                // Both bosses fire from the same point, (540, 256), not from the touch point.
                assertTrue(shot.x == 540f && shot.y == 256f);
            }
        }
        for (Target shot : late.bullets) {
            // Ring shots sit 600 px from the touch point (540, 2000), within half a pixel.
            assertEquals(600f, (float) Math.hypot(shot.x - 540, shot.y - 2000), 0.5f);
        }
        Set<Float> sides = new HashSet<>();
        for (Target shot : map2Stage2.bullets) {
            sides.add(shot.x);
        }
        // Side shots use exactly two x values, 10 px past each edge of the 1080 px width, and both
        // must occur.
        assertEquals(new HashSet<>(Arrays.asList(-10f, 1090f)), sides);
    }

    @Test
    public void targetMovesByVelocityAndAnimatesItsFrames() {
        List<Float> lefts = new ArrayList<>();
        // Records the left edge of each destination rect, which reveals the drawn frame's size and
        // position.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                lefts.add(dst.left);
            }
        };
        // Arguments 1 and 2 act as velocity and 0.5 and 0.07 are added to it after each move: x
        // goes 50, 51, 52.5 and y goes 50, 52, 54.07.
        Target target = new Target(50, 50, 1, 2, frames, 0.5f, 0.07f);
        target.update();
        target.update();
        assertEquals(52.5f, target.x, 1e-4f);
        assertEquals(54.07f, target.y, 1e-4f);
        // Draws are centred on x. A 10 px frame gives left 52.5 - 5 = 47.5, and a 20 px frame
        // gives 42.5, so the lefts show the frames alternating from the first. After this first
        // draw the bounds already span 20 px, the width of the frame the next draw uses.
        target.draw(canvas);
        assertEquals(20f, target.bounds[2] - target.bounds[0], 0f);
        target.draw(canvas);
        target.draw(canvas);
        assertEquals(Arrays.asList(47.5f, 42.5f, 47.5f), lefts);
        // With a single frame every draw uses it, so the bounds stay 10 px wide.
        Target still = new Target(0, 0, 0, 0, frames.subList(0, 1), 0, 0);
        still.draw(canvas);
        assertEquals(10f, still.bounds[2] - still.bounds[0], 0f);
    }
}
