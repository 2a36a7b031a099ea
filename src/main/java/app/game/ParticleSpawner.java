/*
 * Adds one Target to the shared GameState.particles list every interval milliseconds, while the
 * game is running and not paused. Each Target is placed at the current touch point plus offsetX,
 * with the fixed velocityY and bitmaps. The loop has no exit, so the thread that runs it never
 * ends on its own.
 */
package app.game;

import app.bullet.Target;

import java.util.List;

public final class ParticleSpawner implements Runnable {
    public final float offsetX;
    public final float offsetY;
    public final float velocityX;
    public final float velocityY;
    public final List bitmaps;
    public final float accelerationX;
    public final float accelerationY;
    public final long interval;

    public ParticleSpawner(float offsetX, float velocityY, long interval, List bitmaps) {
        this.offsetX = offsetX;
        this.offsetY = 0.0f;
        this.velocityX = 0.0f;
        this.velocityY = velocityY;
        this.bitmaps = bitmaps;
        this.accelerationX = 0.0f;
        this.accelerationY = 0.0f;
        this.interval = interval;
    }

    @Override
    public void run() {
        while (true) {
            long start = System.currentTimeMillis();
            // When stopped or paused, nothing is added, but the loop keeps sleeping and polling
            // the flags.
            if (GameState.running && !GameState.paused) {
                GameState.particles.add(new Target(
                        this.offsetX + GameState.touchX,
                        this.offsetY + GameState.touchY,
                        velocityX,
                        velocityY,
                        bitmaps,
                        accelerationX,
                        accelerationY
                ));
            }

            long elapsed = System.currentTimeMillis() - start;
            try {
                // Example: with interval 100 and an add that took 3 ms, the thread sleeps 97 ms.
                if (elapsed < interval) {
                    Thread.sleep(interval - elapsed);
                }
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
