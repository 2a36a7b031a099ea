/*
 * Runs one of two timed spawning loops for a Map1Stage, chosen by which constructor built the
 * task. fireLeft gates bullets from the enemy's position with small random nonzero values.
 * fireRight gates bullets at a random x past the bottom edge. Like the other tasks, it sleeps out
 * enemy.intervalMs times its own base and stops on interrupt.
 */
package enemy;

import android.graphics.Bitmap;

import app.bullet.Target;
import app.game.GameState;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class EnemySprayTask implements Runnable {
    public final Map1Stage enemy;
    public final List<Bitmap> bitmaps;
    public final float spawnX;
    public final float spawnY;
    public final long intervalMs;
    public final int kind;
    /**
     * Sets kind 0, which the default label handles, with a 15 ms base.
     */
    public EnemySprayTask(Map1Stage enemy, ArrayList<Bitmap> _bitmaps) {
        kind = 0;
        this.enemy = enemy;
        spawnX = 0f;
        spawnY = 0f;
        bitmaps = _bitmaps;
        intervalMs = 15;
    }

    /** @noinspection unused*/
    public EnemySprayTask(Map1Stage enemy, ArrayList<Bitmap> _bitmaps, int variant) {
        kind = 1;
        this.enemy = enemy;
        bitmaps = _bitmaps;
        spawnX = 0f;
        spawnY = 0f;
        intervalMs = 50;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                while (true) {
                    final long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && enemy.fireLeft) {
                        // Zero-free picks: each value is ±0.01 to ±0.10, passed sixth and seventh
                        // after the two 0f fields.
                        float bulletSpeedX = CollectionsKt.first(CollectionsKt.shuffled(CollectionsKt.plus(new IntRange(-10, -1), new IntRange(1, 10))))
                                .intValue() / 100f;
                        float bulletSpeedY = CollectionsKt.first(CollectionsKt.shuffled(CollectionsKt.plus(new IntRange(-10, -1), new IntRange(1, 10))))
                                .intValue() / 100f;

                        enemy.bullets.add(new Target(enemy.x, enemy.y, spawnX, spawnY, bitmaps, bulletSpeedX, bulletSpeedY));
                    }
                    final long elapsed = System.currentTimeMillis() - startTime;
                    try {
                        long sleepTime = enemy.intervalMs * intervalMs;
                        if (elapsed < sleepTime) Thread.sleep(sleepTime - elapsed);
                    } catch (InterruptedException e) {
                        return;
                    }
                }

            case 1:
                while (true) {
                    final long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && enemy.fireRight) {
                        // Uniform x in 10..screenWidth-10, y 10 past screenHeight, then 0f and
                        // -13f, as in EnemyPatternTask's default branch.
                        float x = CollectionsKt.first(CollectionsKt.shuffled(new IntRange(10, GameState.screenWidth - 10))).intValue();
                        float y = GameState.screenHeight + 10f;

                        enemy.bullets.add(new Target(x, y, 0f, -13f, bitmaps, spawnX, spawnY));
                    }
                    final long elapsed = System.currentTimeMillis() - startTime;
                    try {
                        // With the 50 base and intervalMs 10 this is 500 ms; kind 0 with its 15
                        // base gives 150 ms.
                        long sleepTime = enemy.intervalMs * intervalMs;
                        if (elapsed < sleepTime) Thread.sleep(sleepTime - elapsed);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
        }
    }
}
