/*
 * Each pass of the polling loop builds two Target objects from random whole numbers, appends them
 * to the owner's bullets, then sleeps until 30 × intervalMs ms have passed since the pass began.
 * Both branches do the same work and differ only in the owner class they cast to and the flag they
 * test. Each shot gets its own one-element bitmap list, picked at random from the task's list.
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
 * Fires a pair of shots each period, one starting just past the left edge and one just past the
 * right. Variant 0 expects a Map2Stage and reads fireSides. Any other variant expects a
 * Map2Stage2 and reads phaseC.
 */
public final class SideShotTask implements Runnable {
    /**
     * Selects the owner class and flag in run; Map2Stage starts this task with 0.
     */
    public final int variant;
    public final Enemy owner;
    public final List<Bitmap> bitmaps;
    /**
     * Fixed at 0 and passed as the sixth Target argument of every shot.
     */
    public final float rotation;
    /**
     * Multiplier on the owner's intervalMs: at intervalMs 10 a pass starts every 300 ms.
     */
    public final long delay;

    public SideShotTask(Enemy owner, ArrayList<Bitmap> bitmaps, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.bitmaps = bitmaps;
        this.rotation = 0f;
        this.delay = 30L;
    }

    @Override
    public void run() {
        switch (variant) {
            case 0: {
                // The cast runs once before the loop, so an owner of another class throws
                // ClassCastException at once and no bullet is made.
                Map2Stage owner = (Map2Stage) this.owner;
                // The loop leaves only by returning, so case 0 never falls through into default.
                while (true) {
                    long t0 = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && owner.fireSides) {
                        // one shot from the left edge, one from the right edge
                        List list = CollectionsKt.arrayListOf(new Bitmap[]{
                                CollectionsKt.first(CollectionsKt.shuffled(bitmaps))
                        });
                        // IntRange bounds are inclusive, so swing is a whole number from -10 to
                        // 400 used as the y coordinate, decay is 2 to 15 and jump is 5 to 15.
                        float swing = RangesKt.random(new IntRange(-10, 400), Random.Default);
                        float decay = RangesKt.random(new IntRange(2, 15), Random.Default);
                        float jump  = RangesKt.random(new IntRange(5, 15), Random.Default);
                        // The left shot starts at x = -10 with a positive decay. An empty bitmaps
                        // list makes first throw NoSuchElementException, which ends this thread's
                        // run.
                        owner.bullets.add(new Target(
                                -10f, swing,
                                decay, jump,
                                list, rotation, 0.07f
                        ));

                        // This is a separate shuffle, so both shots of a pass can get the same
                        // bitmap.
                        list = CollectionsKt.arrayListOf(new Bitmap[]{
                                CollectionsKt.last(CollectionsKt.shuffled(bitmaps))
                        });
                        swing = RangesKt.random(new IntRange(-10, 400), Random.Default);
                        // Negating gives -15 to -2, which mirrors the left shot's third argument
                        // for the shot that starts on the right.
                        decay = RangesKt.random(new IntRange(2, 15), Random.Default) * -1f;
                        jump  = RangesKt.random(new IntRange(5, 15), Random.Default);
                        // x is 10 past the screen width read at this moment, for example 1090 for
                        // a width of 1080.
                        owner.bullets.add(new Target(
                                GameState.screenWidth + 10f, swing,
                                decay, jump,
                                list, rotation, 0.07f
                        ));
                    }

                    long elapsed = System.currentTimeMillis() - t0;
                    try {
                        // intervalMs 12 gives 360 ms; a pass that itself takes that long or longer
                        // is followed by no sleep.
                        long sleepMs = delay * owner.intervalMs;
                        if (elapsed < sleepMs) {
                            Thread.sleep(sleepMs - elapsed);
                        }
                    } catch (InterruptedException e) {
                        // An interrupt that arrives during a pass keeps the interrupted flag, so
                        // the next sleep throws and the task ends here.
                        return;
                    }
                }
            }
            default: {
                // The same single cast runs before the loop as in case 0, here to Map2Stage2.
                Map2Stage2 owner = (Map2Stage2) this.owner;
                while (true) {
                    long t0 = System.currentTimeMillis();
                    // Same pair as case 0, gated by the owner's phaseC.
                    if (GameState.running && !GameState.paused && owner.phaseC) {
                        // one shot from the left edge, one from the right edge
                        List list = CollectionsKt.arrayListOf(new Bitmap[]{
                                CollectionsKt.first(CollectionsKt.shuffled(bitmaps))
                        });
                        float swing = RangesKt.random(new IntRange(-10, 400), Random.Default);
                        float decay = RangesKt.random(new IntRange(2, 15), Random.Default);
                        float jump  = RangesKt.random(new IntRange(5, 15), Random.Default);
                        owner.bullets.add(new Target(
                                -10f, swing,
                                decay, jump,
                                list, rotation, 0.07f
                        ));

                        list = CollectionsKt.arrayListOf(new Bitmap[]{
                                CollectionsKt.last(CollectionsKt.shuffled(bitmaps))
                        });
                        swing = RangesKt.random(new IntRange(-10, 400), Random.Default);
                        decay = RangesKt.random(new IntRange(2, 15), Random.Default) * -1f;
                        jump  = RangesKt.random(new IntRange(5, 15), Random.Default);
                        owner.bullets.add(new Target(
                                GameState.screenWidth + 10f, swing,
                                decay, jump,
                                list, rotation, 0.07f
                        ));
                    }

                    long elapsed = System.currentTimeMillis() - t0;
                    try {
                        // Same period rule as case 0, using this owner's intervalMs.
                        long sleepMs = delay * owner.intervalMs;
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
