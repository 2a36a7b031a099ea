/*
 * Runs as an endless polling loop on one enemy thread. Each pass checks the global run and pause
 * state and a flag on the Map2Stage owner, appends Target objects to the owner's bullets list,
 * then sleeps so that passes start about intervalMs × delay milliseconds apart. The owner's update
 * changes those flags and intervalMs between passes, and the loop picks up each change on its next
 * check.
 */
package enemy;

import android.graphics.Bitmap;

import app.bullet.Target;
import app.game.GameState;

import java.util.ArrayList;
import java.util.List;

/**
 * Two Map2Stage patterns. Variant 0 fires up to four edge sprays per pass, one per spray flag. Any
 * other variant fires one shot from the owner towards the touch point while fireAtPlayer is set.
 */
public final class BurstTask implements Runnable {
    /**
     * Chooses the pattern in run: 0 is the edge sprays and any other value is the aimed shot.
     * Map2Stage starts variant 0 with delay 10 and variant 1 with delay 165.
     */
    public final int variant;
    public final Map2Stage owner;
    public final List<Bitmap> bitmaps;
    /**
     * originX and originY are fixed at 0 and passed as the last two Target arguments of every
     * bullet.
     */
    public final float originX;
    public final float originY;
    public final long delay;

    public BurstTask(Map2Stage owner, ArrayList<Bitmap> bitmaps, long delay, int variant) {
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

                    // Each spray flag is tested on its own, so a pass adds one bullet for each
                    // spray flag that is set.
                    if (GameState.running && !GameState.paused && owner.sprayA) {
                        // Starts 10 units left of x = 0 at 30% of the screen height; the screen
                        // size is read on every pass.
                        float x = -10f;
                        float y = 0.3f * GameState.screenHeight;
                        float vx = 1f;
                        float vy = 4f;
                        owner.bullets.add(new Target(x, y, vx, vy, bitmaps, originX, originY));
                    }

                    if (GameState.running && !GameState.paused && owner.sprayB) {
                        float x = 0.15f * GameState.screenWidth;
                        float y = GameState.screenHeight + 10f;
                        float vx = 6f;
                        float vy = -5f;
                        owner.bullets.add(new Target(x, y, vx, vy, bitmaps, originX, originY));
                    }

                    if (GameState.running && !GameState.paused && owner.sprayC) {
                        float x = GameState.screenWidth + 10f;
                        float y = GameState.screenHeight * 0.9f;
                        float vx = -2f;
                        float vy = -15f;
                        owner.bullets.add(new Target(x, y, vx, vy, bitmaps, originX, originY));
                    }

                    if (GameState.running && !GameState.paused && owner.sprayD) {
                        float x = GameState.screenWidth * 0.8f;
                        float y = -10f;
                        float vx = -3f;
                        float vy = 5f;
                        owner.bullets.add(new Target(x, y, vx, vy, bitmaps, originX, originY));
                    }

                    // Only the time spent on this pass is subtracted, so passes start about
                    // sleepMs apart; a pass that takes sleepMs or longer is followed by no sleep
                    // at all.
                    long elapsed = System.currentTimeMillis() - t0;
                    try {
                        // Read fresh each pass, so a new intervalMs applies from the next sleep;
                        // intervalMs 12 with delay 10 gives 120 ms.
                        long sleepMs = owner.intervalMs * delay;
                        if (elapsed < sleepMs) {
                            Thread.sleep(sleepMs - elapsed);
                        }
                    } catch (InterruptedException e) {
                        // An interrupt that arrives during a pass leaves the interrupted flag set,
                        // so the next sleep throws and the task still ends here.
                        return;
                    }
                }
            }
            default: {
                while (true) {
                    long t0 = System.currentTimeMillis();

                    if (GameState.running && !GameState.paused && owner.fireAtPlayer) {
                        // shot from the enemy towards the player at speed 8
                        float targetX = GameState.touchX;
                        float targetY = GameState.touchY;
                        float dx = owner.x - targetX;
                        float dy = owner.y - targetY;
                        // Squaring removes the reversed sign of dx and dy, and dividing the aim
                        // offset by this length scales the third and fourth Target arguments to
                        // length 8. Example: owner (540, 256) and touch (540, 656) give dist 400
                        // and (0, 8). A touch point equal to the owner's position gives dist 0, so
                        // both components are 0/0, which is NaN.
                        float dist = (float) Math.sqrt(dy * dy + dx * dx);
                        float aimX = GameState.touchX;
                        float x = owner.x;
                        float aimY = GameState.touchY;
                        float y = owner.y;
                        owner.bullets.add(new Target(x, y, (aimX - x) / dist * 8f, (aimY - y) / dist * 8f, bitmaps, originX, originY));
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
        }
    }
}
