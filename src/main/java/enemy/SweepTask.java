/*
 * Each pass checks that the global state is running and not paused and that the chosen flag on the
 * Map2Stage owner is set. If so, it appends one Target to the owner's bullets and then sleeps so
 * that passes start about intervalMs × delay ms apart. Variant 0 keeps its moving position in the
 * owner's sweepX and bounceRight, so the position lasts across passes. The other variant picks a
 * new random point each pass.
 */
package enemy;

import android.graphics.Bitmap;

import app.bullet.Target;
import app.game.GameState;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Two Map2Stage patterns. Variant 0 sweeps a spawn point along the top edge while fireSweep is
 * set. Any other variant drops shots from inside the owner's sprite while fireMiddle is set.
 */
public final class SweepTask implements Runnable {
    public final int variant;
    public final Map2Stage owner;
    public final List<Bitmap> bitmaps;
    public final float originX;
    public final float originY;
    /**
     * Map2Stage passes 50 for variant 0 and 25 for the other, which gives 600 and 300 ms at
     * intervalMs 12.
     */
    public final long delay;

    public SweepTask(Map2Stage owner, ArrayList<Bitmap> bitmaps, long delay, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.bitmaps = bitmaps;
        this.originX = 0f;
        this.originY = 0f;
        this.delay = delay;
    }

    @Override
    public void run() {
        switch (variant) {
            case 0: {
                // Only a return leaves this loop, so case 0 never falls through into default.
                while (true) {
                    long t0 = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && owner.fireSweep) {
                        // The shot is made at the current sweepX before it moves, 10 above y = 0,
                        // with 0 and 7 as the third and fourth Target arguments.
                        owner.bullets.add(new Target(owner.sweepX, -10f, 0f, 7f, bitmaps, originX, originY));
                        // move the spawn point along the top edge and turn around past either side
                        float nextX = owner.sweepX + (!owner.bounceRight ? 220f : -220f);
                        // The turn is decided after the move, so one shot can land up to 220 past
                        // either limit. With width 1000 and a start at -10, shots fall at -10,
                        // 210, 430, 650, 870 and 1090; 1090 > 1010 sets bounceRight, and the shots
                        // after it come at 870, 650 and so on down.
                        owner.sweepX = nextX;
                        if (nextX > GameState.screenWidth + 10f) {
                            owner.bounceRight = true;
                        } else if (nextX < -10f) {
                            owner.bounceRight = false;
                        }
                    }

                    long elapsed = System.currentTimeMillis() - t0;
                    try {
                        long sleepMs = owner.intervalMs * delay;
                        if (elapsed < sleepMs) {
                            Thread.sleep(sleepMs - elapsed);
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            default: {
                while (true) {
                    long t0 = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && owner.fireMiddle) {
                        int xMid = (int)owner.x;
                        Bitmap sprite = owner.bitmap;
                        // owner.x is truncated to int and the halving is integer division, so a
                        // sprite 201 wide gives xMin = x - 100 and xMax = x + 100.
                        int xMin = xMid - sprite.getWidth() / 2;
                        int xMax = sprite.getWidth() / 2 + xMid;
                        // Shuffling the inclusive range and taking its first value picks one whole
                        // number in it at random; each pass builds the full list of values to do
                        // so.
                        float sx = CollectionsKt.first(CollectionsKt.shuffled(new IntRange(xMin, xMax))).intValue();
                        int yMid = (int)owner.y;
                        int yMin = yMid - sprite.getHeight() / 2;
                        int yMax = sprite.getHeight() / 2 + yMid;
                        float ty = CollectionsKt.first(CollectionsKt.shuffled(new IntRange(yMin, yMax))).intValue();
                        // A whole number from 5 to 10 becomes the fourth Target argument, with 0
                        // as the third.
                        float speed = RangesKt.random(new IntRange(5, 10), Random.Default);
                        owner.bullets.add(new Target(sx, ty, 0f, speed, bitmaps, originX, originY));
                    }

                    long elapsed = System.currentTimeMillis() - t0;
                    try {
                        // Same period rule as variant 0, using this task's own delay.
                        long sleepMs = owner.intervalMs * delay;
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
