/*
 * Spawns bullets for one enemy on a background thread at a rate the enemy can change while the
 * thread runs. Every branch repeats one cycle: note the time, then add a Target to the enemy's
 * bullets if GameState.running is set, GameState.paused is not, and the subclass's own flag is on,
 * then sleep for what remains of enemy.intervalMs times this task's intervalMs. The subclass's
 * update() writes those flags and intervalMs.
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
 * Background loop for one enemy; kind selects the branch and cast: 0 BossEnemy, 1 Map1Stage, 2
 * Map2SimpleStage, 3 TurretEnemy, any other value Map1LateStage. Each branch loops until its
 * thread is interrupted, then returns, so label order has no effect.
 */
public final class EnemyPatternTask implements Runnable {
    public final Enemy enemy;
    public final List<Bitmap> bitmaps;
    /**
     * Always 0f; passed as the last two Target arguments in every branch.
     */
    public final float spawnX;
    public final float spawnY;
    /**
     * Base period. The sleep is this times enemy.intervalMs, read again each cycle, so an update()
     * change applies at the next sleep. Example: 50 × 10 = 500 ms.
     */
    public final long intervalMs;
    public final int kind;

    /**
     * kind must match the enemy's runtime class as listed above, or run() fails with
     * ClassCastException at its first line.
     */
    public EnemyPatternTask(Enemy enemy, ArrayList<Bitmap> _bitmaps, long intervalMs, int kind) {
        this.kind = kind;
        this.enemy = enemy;
        bitmaps = _bitmaps;
        spawnX = 0f;
        spawnY = 0f;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                final Map1LateStage map1LateStage = (Map1LateStage) enemy;
                while (true) {
                    final long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && map1LateStage.phaseB) {

                        // Shuffles the inclusive range 10..screenWidth-10 and takes the first
                        // element, which is a uniform pick; a width of 1080 gives 10..1070. A
                        // width under 20 leaves the range empty, and first throws
                        // NoSuchElementException.
                        float x = CollectionsKt.first(CollectionsKt.shuffled(new IntRange(10, GameState.screenWidth - 10))).intValue();
                        // Starts 10 px past screenHeight, with 0f and -13f as the third and fourth
                        // Target arguments.
                        float y = GameState.screenHeight + 10f;


                        map1LateStage.bullets.add(new Target(x, y, 0f, -13f, bitmaps, spawnX, spawnY));
                    }
                    final long elapsed = System.currentTimeMillis() - startTime;
                    try {
                        long sleepTime = map1LateStage.intervalMs * intervalMs;
                        if (elapsed < sleepTime) Thread.sleep(sleepTime - elapsed);
                    } catch (InterruptedException e) {
                        return;
                    }
                }

            case 3:
                final TurretEnemy turretEnemy = (TurretEnemy) enemy;
                while (true) {
                    final long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && turretEnemy.enraged) {
                        // Same uniform bottom-edge pick as the default branch; TurretEnemy phase 1
                        // runs this branch with a 50 ms base.
                        float turretX = CollectionsKt.first(CollectionsKt.shuffled(new IntRange(10, GameState.screenWidth - 10))).intValue();
                        float turretY = GameState.screenHeight + 10f;

                        turretEnemy.bullets.add(new Target(turretX, turretY, 0f, -13f, bitmaps, spawnX, spawnY));
                    }
                    final long elapsed = System.currentTimeMillis() - startTime;
                    try {
                        long sleepTime = turretEnemy.intervalMs * intervalMs;
                        if (elapsed < sleepTime) Thread.sleep(sleepTime - elapsed);
                    } catch (InterruptedException e) {
                        return;
                    }
                }

            case 2:
                final Map2SimpleStage map2SimpleStage = (Map2SimpleStage) enemy;
                while (true) {
                    final long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && map2SimpleStage.fireSide2) {
                        int enemyX = (int) map2SimpleStage.x;
                        Bitmap bitmap = map2SimpleStage.bitmap;
                        // Uniform pick within 1.5 sprite widths either side of the enemy, using
                        // integer division. For x 540 and width 101, the margin is 151 each side,
                        // giving 389..691.
                        float bulletX = CollectionsKt.first(CollectionsKt.shuffled(new IntRange(enemyX - bitmap.getWidth() * 3 / 2,
                                bitmap.getWidth() * 3 / 2 + enemyX))).intValue();
                        int enemyY = (int) map2SimpleStage.y;
                        // y is picked the same way, within half the sprite height either side of
                        // the enemy's y.
                        float bulletY = CollectionsKt.first(CollectionsKt.shuffled(new IntRange(enemyY - bitmap.getHeight() / 2,
                                bitmap.getHeight() / 2 + enemyY))).intValue();
                        float bulletSpeed = RangesKt.random(new IntRange(5, 10), Random.Default);

                        map2SimpleStage.bullets.add(new Target(bulletX, bulletY, 0f, bulletSpeed, bitmaps, spawnX, spawnY));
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
                final Map1Stage map1Stage = (Map1Stage) enemy;
                while (true) {
                    final long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && map1Stage.fireDiagonal) {
                        // pick an x left or right of the enemy, keeping clear of its sprite
                        int enemyX = (int) map1Stage.x;
                        Bitmap bitmap = map1Stage.bitmap;
                        // Joins the two ranges before shuffling, so each allowed x is equally
                        // likely. For x 540, width 300 and a 1080 screen, that is 10..440 and
                        // 640..1070. A range whose end is below its start adds nothing.
                        float x = CollectionsKt.first(CollectionsKt.shuffled(CollectionsKt.plus(new IntRange(10, enemyX - bitmap.getWidth() / 3),
                                new IntRange(bitmap.getWidth() / 3 + enemyX, GameState.screenWidth - 10)))).intValue();
                        float y = CollectionsKt.first(CollectionsKt.shuffled(new IntRange(10, GameState.screenHeight - 10))).intValue();

                        map1Stage.bullets.add(new Target(x, y, 0f, 0f, bitmaps, spawnX, spawnY));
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
                final BossEnemy bossEnemy = (BossEnemy) enemy;
                while (true) {
                    final long startTime = System.currentTimeMillis();
                    if (GameState.running && !GameState.paused && bossEnemy.active) {
                        // Drops a bullet at offsetX, then moves offsetX 220 px in the current
                        // direction, turning once it passes screenWidth+10 or goes below -10. From
                        // -10 on a 1080 screen the bullets fall at -10, 210, 430, 650, 870, 1090,
                        // 1310, then back at 1090. EnemyShotTask kind 0 moves the same offsetX
                        // with its own step.
                        bossEnemy.bullets.add(new Target(bossEnemy.offsetX, -10f, 0, 7f, bitmaps, spawnX, spawnY));
                        float bulletSpeedX = 4f * 55f;
                        float nextX = bossEnemy.offsetX + (!bossEnemy.flipped ? bulletSpeedX : -bulletSpeedX);
                        bossEnemy.offsetX = nextX;
                        if (nextX > GameState.screenWidth + 10f)
                            bossEnemy.flipped = true;
                        else if (nextX < -10f)
                            bossEnemy.flipped = false;
                    }
                    final long elapsed = System.currentTimeMillis() - startTime;
                    try {
                        long sleepTime = enemy.intervalMs * intervalMs;
                        if (elapsed < sleepTime) Thread.sleep(sleepTime - elapsed);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
        }
    }
}
