/*
 * Sets up a boss enemy that starts four bullet threads and, on each update, maps its health
 * fraction to intervalMs and its level counter to four phase flags. It also holds the top-edge
 * sweep position that the mode 1 Map2SpawnTask reads and moves on each pass.
 */
package enemy;

import android.graphics.Bitmap;

import com.example.a96.maps.Map2Activity;

import app.screen.DisplayUtils;

import java.util.ArrayList;

public final class Map2Stage2 extends Enemy {

    // 控制标志
    public boolean movingRight;
    public float bulletX = -10f;
    /**
     * phaseB gates the mode 0 Map2SpawnTask and phaseD the mode 1 one.
     */
    public boolean phaseA = false, phaseB = false, phaseC = false, phaseD = false;

    public Map2Stage2(Map2Activity activity, Bitmap img) {
        super(activity, "ltzx", 540f, 256f, img, 11_0000);

        // Starting multiplier, the same as the top health band.
        intervalMs = 20;
        bullets.clear();

        // 子弹资源
        ArrayList<Bitmap> b1 = DisplayUtils.loadScaledBitmaps(activity, "enemyBullets/jhyh/bullet1", 1.0f);
        new Thread(threads, new EnemyShotTask(this, b1, 165L, 3)).start();

        ArrayList<Bitmap> b2 = DisplayUtils.loadScaledBitmaps(activity, "enemyBullets/jhyh/bullet2", 1.0f);
        new Thread(threads, new Map2SpawnTask(this, b2, 25L, 0)).start();

        ArrayList<Bitmap> b3 = DisplayUtils.loadScaledBitmaps(activity, "enemyBullets/jhyh/bullet3", 1.0f);
        new Thread(threads, new SideShotTask(this, b3, 1)).start();

        ArrayList<Bitmap> b4 = DisplayUtils.loadScaledBitmaps(activity, "enemyBullets/jhyh/bullet4", 1.3f);
        // Mode 1 with interval 50: the top-edge sweep, gated by phaseD.
        new Thread(threads, new Map2SpawnTask(this, b4, 50L, 1)).start();
    }

    @Override
    public void update() {
        // Float division because health is cast first.
        float ratio = (float) health / maxHealth;

        // Above 0.8 the level counter selects one flag at a time: 0..399 A, 400..799 B, 800..1199
        // C, 1200..1599 D; for example level 1300 leaves only the sweep running.
        if (ratio >= 0.8f) {
            intervalMs = 20;
            if (level < 400 && level >= 0) {
                phaseA = true;
                phaseB = phaseC = phaseD = false;
            } else if (level < 800 && level >= 400) {
                phaseA = false;
                phaseB = true;
                phaseC = phaseD = false;
            } else if (level < 1200 && level >= 800) {
                phaseA = phaseB = false;
                phaseC = true;
                phaseD = false;
            } else if (level < 1600 && level >= 1200) {
                phaseA = phaseB = phaseC = false;
                phaseD = true;
            } else {
                level = 0;
            }
        } else if (ratio >= 0.6f && ratio < 0.8f) {
            intervalMs = 18;
            // From here down phaseA is set before the level check, so it stays on even on the call
            // that resets the level.
            phaseA = true;
            if (level < 200 && level >= 0) {
                phaseB = true;
                phaseC = phaseD = false;
            } else if (level < 800 && level >= 200) {
                phaseB = false;
                phaseC = true;
                phaseD = false;
            } else if (level < 1200 && level >= 800) {
                phaseB = phaseC = false;
                phaseD = true;
            } else {
                // An out-of-range level resets to 0 with B, C and D unchanged for this call.
                level = 0;
            }
        } else if (ratio >= 0.4f && ratio < 0.6f) {
            intervalMs = 16;
            phaseA = phaseC = true;
            if (level < 600 && level >= 0) {
                phaseB = true;
                phaseD = false;
            } else if (level < 800 && level >= 600) {
                phaseB = false;
                phaseD = true;
            } else {
                level = 0;
            }
        } else if (ratio >= 0.2f && ratio < 0.4f) {
            // This band repeats the 0.4..0.6 mapping with a shorter multiplier, 14.
            intervalMs = 14;
            phaseA = phaseC = true;
            if (level < 600 && level >= 0) {
                phaseB = true;
                phaseD = false;
            } else if (level < 800 && level >= 600) {
                phaseB = false;
                phaseD = true;
            } else {
                level = 0;
            }
        } else {
            // Below 0.2 the level is ignored and every loop runs at multiplier 12, for example the
            // sweep every 600 ms.
            intervalMs = 12;
            phaseA = phaseB = phaseC = phaseD = true;
        }
    }
}
