/*
 * Uses the same timed spawning cycle as EnemyPatternTask, with a different bullet per branch.
 * Map1SimpleStage and Map1Stage2 fire from the enemy's own position, and the boss fires from the
 * sweeping offsetX. Map2SimpleStage and Map2Stage2 aim each bullet at GameState.touchX/touchY. The
 * enemy's flag and intervalMs, both written by its update(), gate and pace every bullet.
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
 * Background loop that keeps adding bullets to one enemy's list. kind picks the branch and the
 * subclass it casts to: 0 BossEnemy, 1 Map2SimpleStage, 2 Map1SimpleStage, 3 Map2Stage2, any other
 * value Map1Stage2. A mismatched enemy throws ClassCastException at the cast.
 */
public final class EnemyShotTask implements Runnable {
    public final Enemy enemy;
    public final List<Bitmap> bitmaps;
    public final float spawnX;
    public final float spawnY;
    public final long intervalMs;
    public final int kind;

    /**
     * Fixes the base at 15 ms; the other constructor lets the caller choose it, as BossEnemy does
     * with 50.
     */
    public EnemyShotTask(Enemy enemy, ArrayList<Bitmap> _bitmaps, int kind) {
        this.kind = kind;
        this.enemy = enemy;
        spawnX = 0f;
        spawnY = 0f;
        bitmaps = _bitmaps;
        intervalMs = 15;
    }

    public EnemyShotTask(Enemy enemy, ArrayList<Bitmap> _bitmaps, long intervalMs, int kind) {
        this.kind = kind;
        this.enemy = enemy;
        bitmaps = _bitmaps;
        spawnX = 0f;
        spawnY = 0f;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        // Each branch loops until an interrupt returns from it, so control never passes from one
        // label into the next.
        switch (kind) {
            case 2:
                final Map1SimpleStage map1SimpleStage = (Map1SimpleStage) enemy;
                while (true) {
                    final long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && map1SimpleStage.finalPhase) {
                        // Joining -10..-1 with 1..10 leaves out zero, so speedX is ±0.01 to ±0.10
                        // and never 0. speedY stays positive, in 0.01..0.10.
                        float speedX = CollectionsKt.first(CollectionsKt.shuffled(CollectionsKt.plus(new IntRange(-10, -1), new IntRange(1, 10))))
                                .intValue() / 100f;
                        float speedY = RangesKt.random(new IntRange(1, 10), Random.Default) / 100f;

                        // Argument order here is position, the two 0f fields, then the two random
                        // values sixth and seventh, unlike the aimed branches.
                        map1SimpleStage.bullets.add(new Target(map1SimpleStage.x, map1SimpleStage.y, spawnX, spawnY, bitmaps, speedX, speedY));
                    }
                    final long elapsed = System.currentTimeMillis() - startTime;
                    try {
                        // Each branch multiplies its own base by the enemy's intervalMs; a base of
                        // 15 with intervalMs 10 gives 150 ms.
                        long sleepTime = map1SimpleStage.intervalMs * intervalMs;
                        if (elapsed < sleepTime) Thread.sleep(sleepTime - elapsed);
                    } catch (InterruptedException e) {
                        return;
                    }
                }

            default:
                final Map1Stage2 map1Stage2 = (Map1Stage2) enemy;
                while (true) {
                    final long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && map1Stage2.phaseA) {
                        float speedX = CollectionsKt.first(CollectionsKt.shuffled(CollectionsKt.plus(new IntRange(-10, -1), new IntRange(1, 10))))
                                .intValue() / 100f;
                        // Both components use the zero-free joined range, so either one can be
                        // negative.
                        float speedY = CollectionsKt.first(CollectionsKt.shuffled(CollectionsKt.plus(new IntRange(-10, -1), new IntRange(1, 10))))
                                .intValue() / 100f;

                        map1Stage2.bullets.add(new Target(map1Stage2.x, map1Stage2.y, spawnX, spawnY, bitmaps, speedX, speedY));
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
                final Map2SimpleStage map2SimpleStage = (Map2SimpleStage) enemy;
                while (true) {
                    final long startTime = System.currentTimeMillis();
                    // fireSide1 belongs to Map2SimpleStage; EnemyPatternTask kind 2 reads
                    // fireSide2 on the same enemy.
                    if (GameState.running && !GameState.paused && map2SimpleStage.fireSide1) {
                        // Divides the offset to the touch point by its length and scales it to 8.
                        // Enemy at (540, 256) and touch at (540, 656) give dx 0, dy 400, dist 400,
                        // so (0, 8). A touch exactly on the enemy makes dist 0 and both components
                        // NaN.
                        float dx = GameState.touchX - map2SimpleStage.x;
                        float dy = GameState.touchY - map2SimpleStage.y;
                        float dist = (float) Math.sqrt(dy * dy + dx * dx);
                        float speed = 8f;

                        map2SimpleStage.bullets.add(new Target(map2SimpleStage.x, map2SimpleStage.y, dx / dist * speed, dy / dist * speed, bitmaps, spawnX, spawnY));
                    }
                    final long elapsed = System.currentTimeMillis() - startTime;
                    try {
                        long sleepTime = enemy.intervalMs * intervalMs;
                        if (elapsed < sleepTime) Thread.sleep(sleepTime - elapsed);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            case 3:
                final Map2Stage2 map2Stage2 = (Map2Stage2) enemy;
                while (true) {
                    final long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && map2Stage2.phaseA) {
                        // Same aiming as kind 1, gated by phaseA.
                        float dx = GameState.touchX - map2Stage2.x;
                        float dy = GameState.touchY - map2Stage2.y;
                        float dist = (float) Math.sqrt(dy * dy + dx * dx);
                        float speed = 8f;

                        map2Stage2.bullets.add(new Target(map2Stage2.x, map2Stage2.y, dx / dist * speed, dy / dist * speed, bitmaps, spawnX, spawnY));
                    }
                    final long elapsed = System.currentTimeMillis() - startTime;
                    try {
                        long sleepTime = map2Stage2.intervalMs * intervalMs;
                        if (elapsed < sleepTime) Thread.sleep(sleepTime - elapsed);
                    } catch (InterruptedException e) {
                        return;
                    }
                }

            case 0:
                final BossEnemy bossEnemy = (BossEnemy) enemy;
                while (true) {
                    final long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && bossEnemy.enraged) {
                        // Works like EnemyPatternTask kind 0 but steps 135 px and turns on moving,
                        // which starts false. From -10 the first step reaches -145, which sets
                        // moving, so the bullets fall at -10, -145, -10, 125 and so on. Both tasks
                        // write offsetX, so while active and enraged are both on, their steps
                        // interleave.
                        bossEnemy.bullets.add(new Target(bossEnemy.offsetX, -10f, 0, 7f, bitmaps, spawnX, spawnY));
                        float bulletSpeedX = 3f * 45f;
                        float nextX = bossEnemy.offsetX + (bossEnemy.moving ? bulletSpeedX : -bulletSpeedX);
                        bossEnemy.offsetX = nextX;
                        if (nextX > GameState.screenWidth + 10f)
                            bossEnemy.moving = false;
                        else if (nextX < -10f)
                            bossEnemy.moving = true;
                    }
                    final long elapsed = System.currentTimeMillis() - startTime;
                    try {
                        // BossEnemy passes 50, so an intervalMs of 8 gives a 400 ms gap.
                        long sleepTime = enemy.intervalMs * intervalMs;
                        if (elapsed < sleepTime) Thread.sleep(sleepTime - elapsed);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
        }
    }
}
