package enemy;

import android.graphics.Bitmap;

import app.bullet.Target;
import app.game.GameState;

import java.util.ArrayList;
import java.util.List;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Spawns bullets on a ring around the touch point, each aimed back at it, at a fixed period while
 * the owner's flag is set. Variant 0 expects a Map1Stage owner and reads fireCenter. Any other
 * variant expects a Map1LateStage and reads phaseC. A mismatched owner fails with
 * ClassCastException.
 */
public final class RandomBurstTask implements Runnable {
    public final int variant;
    public final Enemy owner;
    public final List<Bitmap> bitmaps;
    public final long delay;

    public RandomBurstTask(Enemy owner, ArrayList<Bitmap> bitmaps, int variant) {
        this.variant = variant;
        this.owner   = owner;
        this.bitmaps = bitmaps;
        // Fixed period factor: with the owner's intervalMs of 10 the loop runs every 3000 ms, and
        // Map1Stage's lowest band (3) gives 900 ms.
        this.delay   = 300L;
    }

    @Override
    public void run() {
        RandomBurstTask task = this;
        List bitmaps = task.bitmaps;
        long base = task.delay;

        switch (task.variant) {
            case 0: {
                Map1Stage owner = (Map1Stage) task.owner;
                // The loop leaves only by returning, so case 0 never falls through into default.
                while (true) {
                    long t0 = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && owner.fireCenter) {
                        // random point on a circle of radius 600 around the player
                        float x = RangesKt.random(new IntRange(0, 600), Random.Default);
                        // 360000 is 600 squared, so (x, y) lies 600 from the touch point while |x|
                        // is at most 600; a larger x makes the root NaN.
                        float y = (float) Math.sqrt(360_000f - x * x);

                        // Values 0 to 3 each pick one sign pair so the point can land in any quadrant;
                        // any other value keeps the signs as drawn.
                        int quadrant = RangesKt.random(new IntRange(0, 3), Random.Default);
                        if (quadrant == 0) {
                            x = -1f * x;
                            y = -1f * y;
                        } else if (quadrant == 1) {
                            x = 1f * x;
                            y = -1f * y;
                        } else if (quadrant == 2) {
                            x = 1f * x;
                            y = 1f * y;
                        } else if (quadrant == 3) {
                            x = -1f * x;
                            y = 1f * y;
                        }

                        // The negated offset divided by 6000 points back at the touch point:
                        // offset (600, 0) gives (-0.1, 0).
                        float vx = x / -6000f;
                        float vy = y / -6000f;

                        owner.bullets.add(new Target(
                                GameState.touchX + x, GameState.touchY + y,
                                0f, 0f,
                                bitmaps,
                                vx, vy
                        ));
                    }

                    // Work time is subtracted so the period covers the whole pass; if the work
                    // overruns it the next pass starts at once. intervalMs is read every pass, so
                    // a phase change applies from the next sleep.
                    long elapsed = System.currentTimeMillis() - t0;
                    try {
                        long sleepMs = base * owner.intervalMs;
                        if (elapsed < sleepMs) {
                            Thread.sleep(sleepMs - elapsed);
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            default: {
                Map1LateStage owner = (Map1LateStage) task.owner;
                while (true) {
                    long t0 = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && owner.phaseC) {
                        // random point on a circle of radius 600 around the player
                        float x = RangesKt.random(new IntRange(0, 600), Random.Default);
                        // Same ring geometry as case 0; only the owner type and its flag differ.
                        float y = (float) Math.sqrt(360_000f - x * x);

                        int quadrant = RangesKt.random(new IntRange(0, 3), Random.Default);
                        if (quadrant == 0) {
                            x = -1f * x;
                            y = -1f * y;
                        } else if (quadrant == 1) {
                            x = 1f * x;
                            y = -1f * y;
                        } else if (quadrant == 2) {
                            x = 1f * x;
                            y = 1f * y;
                        } else if (quadrant == 3) {
                            x = -1f * x;
                            y = 1f * y;
                        }

                        float vx = x / -6000f;
                        float vy = y / -6000f;

                        owner.bullets.add(new Target(
                                x + GameState.touchX, GameState.touchY + y,
                                0f, 0f,
                                bitmaps,
                                vx, vy
                        ));
                    }

                    long elapsed = System.currentTimeMillis() - t0;
                    try {
                        long sleepMs = base * owner.intervalMs;
                        if (elapsed < sleepMs) {
                            Thread.sleep(sleepMs - elapsed);
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }
}
