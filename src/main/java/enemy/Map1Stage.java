/*
 * Starts five bullet threads in the thread group held in threads, each with its own bitmap set,
 * and leaves update to switch the fire flags and intervalMs as health falls. In the top two of the
 * four health bands, level selects a window that turns on a different pair of patterns, and a
 * level past the last window is reset to 0. The 0.4 to 0.6 band turns all five on, and below 0.4
 * only fireSpiral stays on with intervalMs at 3.
 */
package enemy;

import android.graphics.Bitmap;

import app.screen.DisplayUtils;

import com.example.a96.maps.Map1Activity;

import java.util.ArrayList;

public final class Map1Stage extends Enemy {
    public boolean fireLeft;
    public boolean fireRight;
    public boolean fireCenter;
    public boolean fireDiagonal;
    public boolean fireSpiral;
    /**
     * Starts at 3 and becomes 17 once the ratio falls below 0.4; nothing in this class reads it.
     */
    public int cycle = 3;

    public Map1Stage(Map1Activity context, Bitmap bitmap) {
        super(context, "ltzx", 540.0F, 256.0F, bitmap, 240000);

        this.intervalMs = 10;
        this.fireLeft = false;
        this.fireRight = false;
        this.fireCenter = false;
        this.fireDiagonal = false;
        this.fireSpiral = false;
        this.bullets.clear();
        ArrayList type1 = DisplayUtils.loadScaledBitmaps(context, "enemyBullets/hs/bullet1", 1.0f);
        new Thread(threads, new EnemySprayTask(this, type1)).start();

        ArrayList type2 = DisplayUtils.loadScaledBitmaps(context, "enemyBullets/hs/bullet2", 1.0f);
        new Thread(threads, new EnemySprayTask(this, type2, 0)).start();

        ArrayList type3 = DisplayUtils.loadScaledBitmaps(context, "enemyBullets/hs/bullet3", 0.35f);
        // RandomBurstTask variant 0 reads fireCenter and waits 300 × intervalMs per pass, which is
        // 3000 ms at intervalMs 10.
        new Thread(threads, new RandomBurstTask(this, type3, 0)).start();

        ArrayList bulletsType4 = DisplayUtils.loadScaledBitmaps(context, "enemyBullets/hs/bullet4", 1.35f);
        new Thread(threads, new EnemyPatternTask(this, bulletsType4, 90L, 1)).start();

        ArrayList bulletsType5 = DisplayUtils.loadScaledBitmaps(context, "enemyBullets/hs/bullet5", 0.2f);
        new Thread(threads, new EnemyRainTask(this, bulletsType5, 100L, 1)).start();
    }

    @Override
    public void update() {
        float ratio = (float) health / maxHealth;
        // Within this band level picks the window; ratio 0.9 with level 500 turns on fireRight and
        // fireCenter. A level of 1200 or more, or a negative level, is reset to 0 and the flags
        // keep the values from the previous call.
        if (ratio >= 0.8f) {
            this.intervalMs = 10L;
            if (this.level < 400 && this.level >= 0) {
                this.fireLeft = true;
                this.fireRight = true;
                this.fireCenter = false;
                this.fireDiagonal = false;
            } else if (this.level < 800 && this.level >= 400) {
                this.fireLeft = false;
                this.fireRight = true;
                this.fireCenter = true;
                this.fireDiagonal = false;
            } else if (this.level < 1200 && this.level >= 800) {
                this.fireLeft = false;
                this.fireRight = false;
                this.fireCenter = true;
                this.fireDiagonal = true;
            } else {
                this.level = 0;
            }
        } else if (ratio >= 0.6f && ratio < 0.8f) {
            this.intervalMs = 9L;
            // fireDiagonal stays on for the whole band while left, right and center take turns in
            // windows of 200 level units.
            this.fireDiagonal = true;
            if (this.level < 200 && this.level >= 0) {
                this.fireLeft = true;
                this.fireRight = false;
                this.fireCenter = false;
            } else if (this.level < 400 && this.level >= 200) {
                this.fireLeft = false;
                this.fireRight = true;
                this.fireCenter = false;
            } else if (this.level < 600 && this.level >= 400) {
                this.fireLeft = false;
                this.fireRight = false;
                this.fireCenter = true;
            } else {
                this.level = 0;
            }
        } else if (ratio >= 0.4f && ratio < 0.6f) {
            this.intervalMs = 8L;
            this.fireLeft = true;
            this.fireRight = true;
            this.fireCenter = true;
            this.fireDiagonal = true;
            // fireSpiral is set here and in the last band, and no line in update sets it back to
            // false.
            this.fireSpiral = true;
        } else {
            this.intervalMs = 3L;
            // level is forced to 0 on every call in this band, so window cycling stops once the
            // ratio is below 0.4.
            this.level = 0;
            this.fireLeft = false;
            this.fireRight = false;
            this.fireCenter = false;
            this.fireDiagonal = false;
            this.fireSpiral = true;
            this.cycle = 17;
        }
    }
}
