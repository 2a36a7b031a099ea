/*
 * Configures a boss enemy that starts four bullet threads in its constructor and, on each update,
 * turns its health fraction and level counter into a spawn multiplier and four phase flags those
 * threads read. A smaller intervalMs shortens every thread's wait, since each waits intervalMs
 * times its own interval.
 */
package enemy;

import android.graphics.Bitmap;

import com.example.a96.maps.Map1Activity;

import app.screen.DisplayUtils;

import java.util.ArrayList;

public final class Map1LateStage extends Enemy {

    // 控制标志
    public boolean phaseA = false, phaseB = false, phaseC = false, phaseD = false;

    public Map1LateStage(Map1Activity activity, Bitmap img) {
        super(activity, "ltzx", 540f, 256f, img, 15_0000);

        // Base multiplier for every started task until update changes it.
        intervalMs = 10;
        bullets.clear();

        // 子弹资源
        ArrayList<Bitmap> b1 = DisplayUtils.loadScaledBitmaps(activity, "enemyBullets/hs/bullet1", 1.0f);
        new Thread(threads, new Map1LateSpawnTask(this, b1)).start();

        ArrayList<Bitmap> b2 = DisplayUtils.loadScaledBitmaps(activity, "enemyBullets/hs/bullet2", 1.0f);
        new Thread(threads, new EnemyPatternTask(this, b2, 50L, 4)).start();

        ArrayList<Bitmap> b3 = DisplayUtils.loadScaledBitmaps(activity, "enemyBullets/hs/bullet3", 0.35f);
        new Thread(threads, new RandomBurstTask(this, b3, 1)).start();

        ArrayList<Bitmap> b4 = DisplayUtils.loadScaledBitmaps(activity, "enemyBullets/hs/bullet4", 1.35f);
        // The three-argument constructor fixes mode 1, so this thread runs the phaseD scatter loop
        // even though 0 is passed.
        new Thread(threads, new Map1LateSpawnTask(this, b4, 0)).start();
    }

    @Override
    public void update() {
        // Casting health before dividing keeps the fraction from being truncated by integer
        // division.
        float ratio = (float) health / maxHealth;

        // Example: ratio 0.7 and level 450 land in the second band's 300..599 range, giving
        // intervalMs 9 with A, B and D on and C off, so the phaseA loop fires every 135 ms.
        if (ratio >= 0.8f) {
            intervalMs = 10;
            phaseD = true;
            if (level < 300 && level >= 0) {
                phaseA = true;
                phaseB = true;
                phaseC = false;
            } else if (level < 600 && level >= 300) {
                phaseA = false;
                phaseB = true;
                phaseC = true;
            } else if (level < 900 && level >= 600) {
                phaseA = true;
                phaseB = false;
                phaseC = true;
            } else if (level < 1200 && level >= 900) {
                phaseA = phaseB = phaseC = true;
            } else {
                // A level outside 0..1199, negative included, is reset to 0 and the flags keep
                // their earlier values until the next call.
                level = 0;
            }
        } else if (ratio >= 0.6f && ratio < 0.8f) {
            intervalMs = 9;
            phaseD = true;
            if (level < 300 && level >= 0) {
                phaseA = true;
                phaseB = true;
                phaseC = true;
            } else if (level < 600 && level >= 300) {
                phaseA = true;
                phaseB = true;
                phaseC = false;
            } else {
                level = 0;
            }
        } else if (ratio >= 0.4f && ratio < 0.6f) {
            // Below 0.6 the level is neither checked nor reset and all four flags stay on; the
            // last band drops intervalMs to 6.
            intervalMs = 8;
            phaseA = phaseB = phaseC = phaseD = true;
        } else {
            intervalMs = 6;
            phaseA = phaseB = phaseC = phaseD = true;
        }
    }
}
