/*
 * An enemy whose five task threads poll its public flags and intervalMs, while update rewrites
 * those fields from the health fraction and the level counter. Health is split into five bands,
 * and each band below 0.8 turns on one more spray flag. In every band but the lowest, level picks
 * a time window, and a level past the last window is reset to 0. Every task sleeps delay ×
 * intervalMs per pass, so lowering intervalMs speeds them all at once.
 */
package enemy;

import android.graphics.Bitmap;

import app.screen.DisplayUtils;

import com.example.a96.maps.Map2Activity;

import java.util.ArrayList;

public final class Map2Stage extends Enemy {
    public boolean fireAtPlayer;        // 瞄准玩家射击标志
    public boolean fireMiddle;      // 中间发射标志
    public boolean fireSides;       // 两侧射击标志
    public boolean fireSweep;       // 顶部扫射标志
    public boolean sprayA;      // 喷射阶段1标志
    public boolean sprayB;      // 喷射阶段2标志
    public boolean sprayC;      // 喷射阶段3标志
    public boolean sprayD;      // 喷射阶段4标志
    public float sweepX;        // 扫射图案的X坐标
    public boolean bounceRight;        // 是否从右向左扫射

    public Map2Stage(Map2Activity context, Bitmap bitmap) {
        super(context, "ltzx", 540.0F, 256.0F, bitmap, 170000);
        // SweepTask 0 starts its top-edge sweep 10 units left of x = 0 and moves right, because
        // bounceRight starts false.
        this.sweepX = -10f;

        this.intervalMs = 10;
        this.fireAtPlayer = false;
        this.fireMiddle = false;
        this.fireSides = false;
        this.fireSweep = false;
        this.sprayA = false;
        this.sprayB = false;
        this.sprayC = false;
        this.sprayD = false;
        this.bullets.clear();

        // BurstTask 1 reads fireAtPlayer, SweepTask 1 fireMiddle, SideShotTask 0 fireSides and
        // SweepTask 0 fireSweep. BurstTask 0 reads the four spray flags.
        ArrayList bul1 = DisplayUtils.loadScaledBitmaps(context, "enemyBullets/jhyh/bullet1", 1.0f);
        // The aimed shot repeats every 165 × intervalMs: 1980 ms at intervalMs 12, 1485 ms at 9.
        new Thread(threads, new BurstTask(this, bul1, 165L, 1)).start();

        ArrayList bul2 = DisplayUtils.loadScaledBitmaps(context, "enemyBullets/jhyh/bullet2", 1.0f);
        new Thread(threads, new SweepTask(this, bul2, 25L, 1)).start();

        ArrayList bul3 = DisplayUtils.loadScaledBitmaps(context, "enemyBullets/jhyh/bullet3", 1.0f);
        new Thread(threads, new SideShotTask(this, bul3, 0)).start();

        ArrayList bul4 = DisplayUtils.loadScaledBitmaps(context, "enemyBullets/jhyh/bullet4", 1.3f);
        // Sweep shots repeat every 50 × intervalMs, 600 ms at intervalMs 12.
        new Thread(threads, new SweepTask(this, bul4, 50L, 0)).start();

        ArrayList bul5 = DisplayUtils.loadScaledBitmaps(context, "enemyBullets/jhyh/bullet5", 1.0f);
        // The sprays poll every 10 × intervalMs, 90 to 120 ms, but fire only once update has set a
        // spray flag.
        new Thread(threads, new BurstTask(this, bul5, 10L, 0)).start();
    }

    @Override
    public void update() {
        float ratio = health / (float) maxHealth;

        // At 0.8 and above only one pattern runs at a time, each for a window of 400 level units,
        // in the order aimed, middle, sides, sweep.
        if (ratio >= 0.8f) {
            this.intervalMs = 12L;
            if (this.level < 400 && this.level >= 0) {
                this.fireAtPlayer = true;
                this.fireMiddle = false;
                this.fireSides = false;
                this.fireSweep = false;
            } else if (this.level < 800 && this.level >= 400) {
                this.fireAtPlayer = false;
                this.fireMiddle = true;
                this.fireSides = false;
                this.fireSweep = false;
            } else if (this.level < 1200 && this.level >= 800) {
                this.fireAtPlayer = false;
                this.fireMiddle = false;
                this.fireSides = true;
                this.fireSweep = false;
            } else if (this.level < 1600 && this.level >= 1200) {
                this.fireAtPlayer = false;
                this.fireMiddle = false;
                this.fireSides = false;
                this.fireSweep = true;
            } else {
                this.level = 0;
            }
        } else if (!(ratio >= 0.6f) || !(ratio < 0.8f)) {
            if (ratio >= 0.4f && ratio < 0.6f) {
                this.intervalMs = 10L;
                this.fireAtPlayer = true;
                this.fireSides = true;
                // update never sets a spray flag back to false, so a spray flag set in an earlier
                // band stays on here as well.
                this.sprayB = true;
                // This band and the next share windows: middle shots for 600, then the sweep for
                // 200, with fireAtPlayer and fireSides on throughout.
                if (this.level < 600 && this.level >= 0) {
                    this.fireMiddle = true;
                    this.fireSweep = false;
                } else if (this.level < 800 && this.level >= 600) {
                    this.fireMiddle = false;
                    this.fireSweep = true;
                } else {
                    this.level = 0;
                }
            } else if (ratio >= 0.2f && ratio < 0.4f) {
                this.intervalMs = 9L;
                this.fireAtPlayer = true;
                this.fireSides = true;
                this.sprayC = true;
                if (this.level < 600 && this.level >= 0) {
                    this.fireMiddle = true;
                    this.fireSweep = false;
                } else if (this.level < 800 && this.level >= 600) {
                    this.fireMiddle = false;
                    this.fireSweep = true;
                } else {
                    this.level = 0;
                }
            } else {
                // Below 0.2 all four patterns run at once, with no level windows and level left
                // unchanged.
                this.intervalMs = 9L;
                this.fireAtPlayer = true;
                this.fireMiddle = true;
                this.fireSides = true;
                this.fireSweep = true;
                this.sprayD = true;
            }
        } else {
            // In the 0.6 to 0.8 band aimed shots stay on, while middle, sides and sweep rotate
            // over windows of 200, 600 and 400 level units.
            this.intervalMs = 11L;
            this.fireAtPlayer = true;
            this.sprayA = true;
            if (this.level < 200 && this.level >= 0) {
                this.fireMiddle = true;
                this.fireSides = false;
                this.fireSweep = false;
            } else if (this.level < 800 && this.level >= 200) {
                this.fireMiddle = false;
                this.fireSides = true;
                this.fireSweep = false;
            } else if (this.level < 1200 && this.level >= 800) {
                this.fireMiddle = false;
                this.fireSides = false;
                this.fireSweep = true;
            } else {
                this.level = 0;
            }
        }
    }
}
