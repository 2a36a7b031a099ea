/*
 * Sets up a boss enemy that starts three bullet threads and, on each update, maps its health
 * fraction to a spawn multiplier and its level counter to phase flags those threads read. Health
 * decides only intervalMs here; every health band applies the same level mapping.
 */
package enemy;

import android.graphics.Bitmap;

import com.example.a96.maps.Map1Activity;

import app.screen.DisplayUtils;

import java.util.ArrayList;

public final class Map1Stage2 extends Enemy {

    // 控制标志
    public boolean phaseA = false, phaseB = false, phaseC = false;

    public Map1Stage2(Map1Activity activity, Bitmap img) {
        super(activity, "ltzx", 540f, 256f, img, 12_0000);

        // Starting multiplier: with it the mode 0 task fires every 500 ms and the mode 1 task
        // every 1000 ms.
        intervalMs = 10;
        bullets.clear();

        // 子弹资源
        ArrayList<Bitmap> b1 = DisplayUtils.loadScaledBitmaps(activity, "enemyBullets/hs/bullet1", 1.0f);
        // These threads start in the constructor and end when they are interrupted.
        new Thread(threads, new EnemyShotTask(this, b1, 4)).start();

        ArrayList<Bitmap> b2 = DisplayUtils.loadScaledBitmaps(activity, "enemyBullets/hs/bullet2", 1.0f);
        // Mode 0 with interval 50: bottom-edge targets while phaseB is set.
        new Thread(threads, new Map1SpawnTask(this, b2, 50L, 0)).start();

        ArrayList<Bitmap> b4 = DisplayUtils.loadScaledBitmaps(activity, "enemyBullets/hs/bullet4", 1.35f);
        // Mode 1 with interval 100: scattered targets while phaseC is set.
        new Thread(threads, new Map1SpawnTask(this, b4, 100L, 1)).start();
    }

    @Override
    public void update() {
        // Casting health first makes this a float division.
        float ratio = (float) health / maxHealth;

        // Example: ratio 0.5 and level 900 fall in the 0.4..0.6 band and the 800..1199 range, so
        // intervalMs is 6 and only phaseC is on, giving a scatter target every 600 ms.
        if (ratio >= 0.8f) {
            intervalMs = 10;
            if (level < 400 && level >= 0) {
                phaseA = true;
                phaseB = true;
                phaseC = false;
            } else if (level < 800 && level >= 400) {
                phaseA = false;
                phaseB = true;
                phaseC = false;
            } else if (level < 1200 && level >= 800) {
                phaseA = false;
                phaseB = false;
                phaseC = true;
            } else {
                // Any level outside 0..1199, negative included, resets to 0; the flags stay as
                // they were until the next call.
                level = 0;
            }
        } else if (ratio >= 0.6f && ratio < 0.8f) {
            intervalMs = 8;
            if (level < 400 && level >= 0) {
                phaseA = true;
                phaseB = true;
                phaseC = false;
            } else if (level < 800 && level >= 400) {
                phaseA = false;
                phaseB = true;
                phaseC = false;
            } else if (level < 1200 && level >= 800) {
                phaseA = false;
                phaseB = false;
                phaseC = true;
            } else {
                level = 0;
            }
        } else if (ratio >= 0.4f && ratio < 0.6f) {
            intervalMs = 6;
            if (level < 400 && level >= 0) {
                phaseA = true;
                phaseB = true;
                phaseC = false;
            } else if (level < 800 && level >= 400) {
                phaseA = false;
                phaseB = true;
                phaseC = false;
            } else if (level < 1200 && level >= 800) {
                phaseA = false;
                phaseB = false;
                phaseC = true;
            } else {
                level = 0;
            }
        } else {
            // Under 0.4 the multiplier is 5, the smallest, halving the mode 0 wait to 250 ms.
            intervalMs = 5;
            if (level < 400 && level >= 0) {
                phaseA = true;
                phaseB = true;
                phaseC = false;
            } else if (level < 800 && level >= 400) {
                phaseA = false;
                phaseB = true;
                phaseC = false;
            } else if (level < 1200 && level >= 800) {
                phaseA = false;
                phaseB = false;
                phaseC = true;
            } else {
                level = 0;
            }
        }
    }
}
