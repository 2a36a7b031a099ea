/*
 * Spawns Target objects into a Map1LateStage's bullets list from a background thread, in one of
 * two loops chosen by mode. Each pass checks the global GameState running and paused flags plus
 * one phase flag of the owner, which the owner's update method switches; when the check fails the
 * pass adds nothing but still waits. Mode 0 releases targets at the owner's own position with
 * small random nonzero values as Target's last two arguments; mode 1 scatters them over the screen
 * outside a band around the owner. Each pass waits owner.intervalMs times intervalMillis, less the
 * time the pass took, so changing intervalMs on the owner speeds up or slows every loop.
 */
package enemy;

import android.graphics.Bitmap;

import app.game.GameState;
import app.bullet.Target;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

/**
 * Spawn loops for a Map1LateStage, until the thread is interrupted. The constructor decides the mode: two arguments give
 * mode 0, gated by phaseA; three give mode 1, gated by phaseD.
 */
public final class Map1LateSpawnTask implements Runnable {

    /**
     * Selects the loop in run: 0 for the owner-position loop, any other value for the
     * screen-scatter loop.
     */
    public final int mode;

    public final Map1LateStage owner;
    public final float velocityX;
    public final float velocityY;
    public final List<Bitmap> bitmaps;
    /**
     * Multiplier applied to owner.intervalMs to get each pass's period; with intervalMs 10 this is
     * 150 ms for the two-argument form and 1000 ms for the three-argument form.
     */
    public final long intervalMillis;

    // 两参构造（mode = 0）
    public Map1LateSpawnTask(Map1LateStage owner, ArrayList<Bitmap> bitmaps) {
        this.mode = 0;
        this.owner = owner;
        this.velocityX = 0f;
        this.velocityY = 0f;
        this.bitmaps = bitmaps;
        this.intervalMillis = 15;
    }

    // 带参构造（mode 固定为 1，参数 mode 不使用）
    public Map1LateSpawnTask(Map1LateStage owner, ArrayList<Bitmap> bitmaps, int mode) {
        this.mode = 1;
        this.owner = owner;
        this.bitmaps = bitmaps;
        this.velocityX = 0f;
        this.velocityY = 0f;
        this.intervalMillis = 100;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                final Map1LateStage owner = this.owner;
                final float velocityX = this.velocityX;
                final float velocityY = this.velocityY;
                final List<Bitmap> _bitmaps = this.bitmaps;
                final long intervalMillis = this.intervalMillis;
                // Leaves only through the return in the InterruptedException handler, so case 0
                // never reaches default.
                while (true) {
                    long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && owner.phaseA) {
                        // Shuffling the 20 values of -10..-1 and 1..10 and taking the first picks
                        // one at random, never 0; dividing by 100 gives a value within
                        // ±0.01..±0.10, for example 7 becomes 0.07.
                        float dx = CollectionsKt.first(
                                CollectionsKt.shuffled(CollectionsKt.plus(
                                        new IntRange(-10, -1),
                                        new IntRange(1, 10)
                                ))
                        ).intValue() / 100f;

                        float dy = CollectionsKt.first(
                                CollectionsKt.shuffled(CollectionsKt.plus(
                                        new IntRange(-10, -1),
                                        new IntRange(1, 10)
                                ))
                        ).intValue() / 100f;

                        // Targets start at the owner's current x and y with a zero first velocity
                        // pair; both instances of this task add to the owner's list from their own
                        // threads.
                        owner.bullets.add(new Target(owner.x, owner.y, velocityX, velocityY, _bitmaps, dx, dy));
                    }
                    // Subtracting this pass's run time keeps the period near sleepMillis; if the
                    // pass took that long or longer, no sleep happens and the next pass starts at
                    // once.
                    long elapsed = System.currentTimeMillis() - startTime;
                    try {
                        // For example intervalMs 9 and intervalMillis 15 give 135 ms;
                        // owner.intervalMs is reread each pass, so a band change made by update
                        // takes effect on the next wait.
                        long sleepMillis = owner.intervalMs * intervalMillis;
                        if (elapsed < sleepMillis) {
                            Thread.sleep(sleepMillis - elapsed);
                        }
                    } catch (InterruptedException e) {
                        // Interruption during the sleep is the only way out; the thread then ends.
                        return;
                    }
                }
            }
            default: {
                final Map1LateStage owner = this.owner;
                final float velocityX = this.velocityX;
                final float velocityY = this.velocityY;
                final List<Bitmap> _bitmaps = this.bitmaps;
                final long intervalMillis = this.intervalMillis;
                while (true) {
                    long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && owner.phaseD) {
                        // Candidate x values are 10 up to x minus a third of the owner bitmap
                        // width, and x plus that third up to screenWidth minus 10, skipping a band
                        // around the owner; with x 540 and width 300 that is 10..440 and
                        // 640..screenWidth-10, and first needs at least one of them nonempty.
                        float tx = CollectionsKt.first(
                                CollectionsKt.shuffled(CollectionsKt.plus(
                                        new IntRange(10, (int) owner.x - owner.bitmap.getWidth() / 3),
                                        new IntRange((int) owner.x + owner.bitmap.getWidth() / 3, GameState.screenWidth - 10)
                                ))
                        ).intValue();
                        // y is chosen uniformly between 10 and screenHeight minus 10, both
                        // inclusive.
                        float ty = CollectionsKt.first(
                                CollectionsKt.shuffled(new IntRange(10, GameState.screenHeight - 10))
                        ).intValue();
                        // Unlike mode 0, the random position is the first pair and both trailing
                        // values are the zero velocity fields.
                        owner.bullets.add(new Target(tx, ty, 0f, 0f, _bitmaps, velocityX, velocityY));
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    try {
                        long sleepMillis = owner.intervalMs * intervalMillis;
                        if (elapsed < sleepMillis) {
                            Thread.sleep(sleepMillis - elapsed);
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }
}
