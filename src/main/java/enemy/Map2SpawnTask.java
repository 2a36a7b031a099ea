/*
 * Adds Target objects to a Map2Stage2's bullets list from a background thread in one of two loops
 * picked by mode. Mode 0, gated by phaseB, places targets at random points over the owner's bitmap
 * with a random fourth argument; any other mode, gated by phaseD, walks a spawn x along y -10 in
 * 220-unit steps using bulletX and movingRight stored on the owner. Both also need GameState
 * running and not paused, and wait owner.intervalMs times intervalMillis minus the pass's own
 * time.
 */
package enemy;

import android.graphics.Bitmap;

import app.game.GameState;
import app.bullet.Target;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Runs one of two spawn loops for a Map2Stage2, picked by mode, until the thread is
 * interrupted.
 */
public final class Map2SpawnTask implements Runnable {

    public final int mode;

    public final Map2Stage2 owner;
    public final List<Bitmap> bitmaps;
    public final float velocityX;
    public final float velocityY;
    /**
     * Map2Stage2 passes 25 for mode 0 and 50 for mode 1, so at intervalMs 20 they fire every 500
     * ms and 1000 ms.
     */
    public final long intervalMillis;

    public Map2SpawnTask(Map2Stage2 owner, ArrayList<Bitmap> bitmaps, long intervalMillis, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.bitmaps = bitmaps;
        this.intervalMillis = intervalMillis;
        this.velocityX = 0f;
        this.velocityY = 0f;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                final Map2Stage2 owner = this.owner;
                final List<Bitmap> _bitmaps = this.bitmaps;
                final long intervalMillis = this.intervalMillis;
                final float velocityX = this.velocityX;
                final float velocityY = this.velocityY;
                while (true) {
                    long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && owner.phaseB) {
                        // x and y are random within the owner bitmap's rectangle centred on
                        // owner.x and owner.y; with width 200 and x 540, x lies in 440..640.
                        float tx = CollectionsKt.first(CollectionsKt.shuffled(new IntRange((int) owner.x - owner.bitmap.getWidth() / 2, (int) owner.x + owner.bitmap.getWidth() / 2))).intValue();
                        float ty = CollectionsKt.first(CollectionsKt.shuffled(new IntRange((int) owner.y - owner.bitmap.getHeight() / 2, (int) owner.y + owner.bitmap.getHeight() / 2))).intValue();
                        // Uniform integer from 5 to 10 inclusive, widened to float.
                        float vy = RangesKt.random(new IntRange(5, 10), Random.Default);
                        owner.bullets.add(new Target(tx, ty, 0f, vy, _bitmaps, velocityX, velocityY));
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    try {
                        // owner.intervalMs is reread each pass, so a new band from update changes
                        // the very next wait.
                        long sleepMillis = owner.intervalMs * intervalMillis;
                        if (elapsed < sleepMillis) {
                            Thread.sleep(sleepMillis - elapsed);
                        }
                    } catch (InterruptedException e) {
                        // The thread ends only when interrupted while sleeping.
                        return;
                    }
                }
            }
            default: {
                final Map2Stage2 owner = this.owner;
                final List<Bitmap> _bitmaps = this.bitmaps;
                final long intervalMillis = this.intervalMillis;
                final float velocityX = this.velocityX;
                final float velocityY = this.velocityY;
                while (true) {
                    long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && owner.phaseD) {
                        // Spawns at the current bulletX before moving it, so the stored value is
                        // always the next spawn point.
                        owner.bullets.add(new Target(owner.bulletX, -10f, 0f, 7f, _bitmaps, velocityX, velocityY));
                        // movingRight true steps x down by 220 and false steps it up by 220; the
                        // checks below flip the direction.
                        owner.bulletX += owner.movingRight ? -220f : 220f;
                        // Checked after the step, so one spawn lands past each edge: with
                        // screenWidth 1080, starting from -10, the x values run -10, 210, …, 1090,
                        // 1310, then fall 1090, …, -10, -230 before rising again.
                        if (owner.bulletX > GameState.screenWidth + 10f) {
                            owner.movingRight = true;
                        } else if (owner.bulletX < -10f) {
                            owner.movingRight = false;
                        }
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
