/*
 * Spawns bullets for a TurretEnemy or a Map1Stage on a background thread, using the same timed
 * cycle as the other enemy tasks. Each cycle checks GameState.running, GameState.paused and the
 * enemy's flag, adds bullets, then sleeps out the rest of enemy.intervalMs times this task's
 * intervalMs. The Map1Stage branch emits a burst sized by the enemy's cycle field. The TurretEnemy
 * branch emits one bullet per cycle.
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
 * Background loop; kind 0 casts to TurretEnemy, any other value to Map1Stage, and each branch
 * loops until its thread is interrupted.
 */
public final class EnemyRainTask implements Runnable {
    public final Enemy enemy;
    public final List<Bitmap> bitmaps;
    public final float spawnX;
    public final long intervalMs;
    public final int kind;

    public EnemyRainTask(Enemy enemy, ArrayList<Bitmap> _bitmaps, long intervalMs, int kind) {
        this.kind = kind;
        this.enemy = enemy;
        bitmaps = _bitmaps;
        spawnX = 0f;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                final Map1Stage map1Stage = (Map1Stage) enemy;
                while (true) {
                    final long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && map1Stage.fireSpiral) {
                        // Read once per cycle, so a change during a burst waits for the next
                        // cycle; zero or less spawns nothing.
                        final int cycle = map1Stage.cycle;
                        for (int i = 1; i <= cycle; i++) {
                            // x is the enemy's x - 50 ± 10, so 40 to 60 px left of it; y is the
                            // enemy's y + 100.
                            float startX = RangesKt.random(new IntRange(-10, 10), Random.Default) + map1Stage.x - 50;
                            float startY = map1Stage.y + 100;

                            // Integer picks scaled to floats: the third argument falls in
                            // -0.2..0.2, the fourth in 2..4, and the sixth in -0.01..0.01.
                            float speedX = RangesKt.random(new IntRange(-100, 100), Random.Default) / 500f;
                            float speedY = RangesKt.random(new IntRange(10, 20), Random.Default) / 5f;
                            float rotation = RangesKt.random(new IntRange(-10, 10), Random.Default) / 1000f;

                            map1Stage.bullets.add(new Target(startX, startY, speedX, speedY, bitmaps, rotation, spawnX));
                        }
                    }
                    final long elapsed = System.currentTimeMillis() - startTime;
                    try {
                        long sleepTime = map1Stage.intervalMs * intervalMs;
                        if (elapsed < sleepTime) Thread.sleep(sleepTime - elapsed);
                    } catch (InterruptedException e) {
                        return;
                    }
                }

            case 0:
                final TurretEnemy turretEnemy = (TurretEnemy) enemy;
                while (true) {
                    final long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && turretEnemy.enraged) {
                        // Wraps one randomly chosen sprite in a one-element list, so each bullet
                        // gets a single sprite; an empty bitmaps list throws
                        // NoSuchElementException here.
                        ArrayList<Bitmap> splitBitmaps = CollectionsKt.arrayListOf(new Bitmap[]{CollectionsKt.first(CollectionsKt.shuffled(bitmaps))});

                        float startX = -10f;
                        // Starts at x -10 with y in -10..400; the third argument is 2..15, the
                        // fourth 5..15, and the last is 0.07f.
                        float startY = RangesKt.random(new IntRange(-10, 400), Random.Default);
                        float speedX = RangesKt.random(new IntRange(2, 15), Random.Default);
                        float speedY = RangesKt.random(new IntRange(5, 15), Random.Default);

                        turretEnemy.bullets.add(new Target(startX, startY, speedX, speedY, splitBitmaps, spawnX, 0.07f));
                    }

                    final long elapsed = System.currentTimeMillis() - startTime;
                    try {
                        // TurretEnemy's default phase runs this branch with 30, so intervalMs 10
                        // down to 4 gives 300 down to 120 ms.
                        long sleepTime = turretEnemy.intervalMs * intervalMs;
                        if (elapsed < sleepTime) Thread.sleep(sleepTime - elapsed);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
        }
    }
}
