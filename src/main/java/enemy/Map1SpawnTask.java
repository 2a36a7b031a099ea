/*
 * Adds Target objects to a Map1Stage2's bullets list from a background thread, choosing by mode
 * between a bottom-edge loop gated by phaseB and a screen-scatter loop gated by phaseC. Each pass
 * also needs GameState running and not paused, and waits owner.intervalMs times intervalMillis
 * minus its own run time, so the owner's update decides both which loop fires and how often. The
 * loop ends when the wait is interrupted.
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
 * Spawn loops for a Map1Stage2, until the thread is interrupted. Mode 0 is gated by phaseB, and any other mode by phaseC.
 */
public final class Map1SpawnTask implements Runnable {

    /**
     * 0 picks the bottom-edge loop; every other value picks the scatter loop.
     */
    public final int mode;

    public final Map1Stage2 owner;
    public final List<Bitmap> bitmaps;
    public final float velocityX;
    public final float velocityY;
    /**
     * Per-task multiplier supplied by the caller; Map1Stage2 passes 50 for mode 0 and 100 for mode
     * 1, giving 500 ms and 1000 ms at intervalMs 10.
     */
    public final long intervalMillis;

    public Map1SpawnTask(Map1Stage2 owner, ArrayList<Bitmap> bitmaps, long intervalMillis, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.bitmaps = bitmaps;
        this.intervalMillis = intervalMillis;
        this.velocityX = 0f;
        this.velocityY = 0f;
    }

    @Override
    public void run() {
        // case 0 never falls through, because its loop leaves only by returning.
        switch (mode) {
            case 0: {
                final Map1Stage2 owner = this.owner;
                final List<Bitmap> _bitmaps = this.bitmaps;
                final long intervalMillis = this.intervalMillis;
                final float velocityX = this.velocityX;
                final float velocityY = this.velocityY;
                while (true) {
                    long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && owner.phaseB) {
                        // x is a uniform random integer from 10 to screenWidth minus 10,
                        // inclusive.
                        float tx = CollectionsKt.first(
                                CollectionsKt.shuffled(new IntRange(10, GameState.screenWidth - 10))
                        ).intValue();
                        // Each target starts 10 units past screenHeight with -13 as its fourth
                        // argument, the only nonzero velocity set in this class.
                        float ty = GameState.screenHeight + 10f;
                        float vy = -13f;
                        owner.bullets.add(new Target(tx, ty, 0f, vy, _bitmaps, velocityX, velocityY));
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    try {
                        // Example: intervalMs 5 and intervalMillis 50 give 250 ms; if the pass
                        // took 3 ms the sleep is 247 ms.
                        long sleepMillis = owner.intervalMs * intervalMillis;
                        if (elapsed < sleepMillis) {
                            Thread.sleep(sleepMillis - elapsed);
                        }
                    } catch (InterruptedException e) {
                        // Returning here is the only exit from the loop.
                        return;
                    }
                }
            }
            default: {
                final Map1Stage2 owner = this.owner;
                final List<Bitmap> _bitmaps = this.bitmaps;
                final long intervalMillis = this.intervalMillis;
                final float velocityX = this.velocityX;
                final float velocityY = this.velocityY;
                while (true) {
                    long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && owner.phaseC) {
                        // x avoids the band within a third of the bitmap width of owner.x, e.g.
                        // owner.x 540 with width 240 leaves 10..460 and 620..screenWidth-10; first
                        // needs at least one range nonempty.
                        float tx = CollectionsKt.first(
                                CollectionsKt.shuffled(CollectionsKt.plus(
                                        new IntRange(10, (int) owner.x - owner.bitmap.getWidth() / 3),
                                        new IntRange((int) owner.x + owner.bitmap.getWidth() / 3, GameState.screenWidth - 10)
                                ))
                        ).intValue();
                        float ty = CollectionsKt.first(
                                CollectionsKt.shuffled(new IntRange(10, GameState.screenHeight - 10))
                        ).intValue();
                        // Scatter targets get zero in all velocity arguments.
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
