/*
 * Turret at (540, 256) whose phase picks one background bullet task at construction and one
 * health-to-pace rule in update(). Phase 1 runs EnemyPatternTask kind 3 with a 50 ms base. Any
 * other phase runs EnemyRainTask kind 0 with a 30 ms base. Both tasks fire only while enraged is
 * on, which the constructor clears and update() sets.
 */
package enemy;

import android.graphics.Bitmap;

import java.util.ArrayList;

import app.valrenix.BaseMapActivity;
import app.screen.DisplayUtils;

public final class TurretEnemy extends Enemy {

    public boolean enraged;
    public final int phase;

    public TurretEnemy(BaseMapActivity _context, Bitmap bossBitmap, int maxHealth, int _phase) {
        super(_context, "ltzx", 540, 256, bossBitmap, maxHealth);
        this.phase = _phase;
        switch (phase) {
            default:
                this.intervalMs = 10;
                this.enraged = false;
                bullets.clear();
                final ArrayList<Bitmap> stage2 = DisplayUtils.loadScaledBitmaps(_context, "enemyBullets/jhyh/bullet3", 1f);
                new Thread(threads, new EnemyRainTask(this, stage2, 30, 0)).start();
                break;
            case 1:

                this.intervalMs = 10;
                this.enraged = false;
                bullets.clear();
                final ArrayList<Bitmap> stage2h = DisplayUtils.loadScaledBitmaps(_context, "enemyBullets/hs/bullet2", 1f);
                new Thread(threads, new EnemyPatternTask(this, stage2h, 50, 3)).start();
        }
    }

    @Override
    public void update() {
        switch (phase) {
            case 0:
                // Phase 0 sets enraged on every call and shortens intervalMs as health falls: a
                // ratio of 0.5 gives 6, so the rain task sleeps 180 ms.
                float healthRatio = (float) health / maxHealth;
                if (healthRatio >= 0.8f) {
                    intervalMs = 10;
                } else if (healthRatio >= 0.6f && healthRatio < 0.8f) {
                    intervalMs = 8;
                } else if (healthRatio >= 0.4f && healthRatio < 0.6f) {
                    intervalMs = 6;
                } else if (healthRatio >= 0.2f && healthRatio < 0.4f) {
                    intervalMs = 5;
                } else {
                    intervalMs = 4;
                }
                enraged = true;
                break;
            default:
                // Other phases set enraged only while the ratio is at least 0.8 and never clear
                // it, so a turret first updated below 0.8 never fires. A ratio of 0.3 ends in the
                // final else with 2, which for phase 1 gives 2 × 50 = 100 ms.
                float healthRatio2 = (float) health / maxHealth;
                if (healthRatio2 >= 0.8f) {
                    enraged = true;
                    intervalMs = 10;
                } else if (healthRatio2 >= 0.6f && healthRatio2 < 0.8f) {
                    intervalMs = 8;
                } else if (healthRatio2 >= 0.4f && healthRatio2 < 0.6f) {
                    intervalMs = 6;
                } else if (healthRatio2 >= 0.4f && healthRatio2 < 0.6f) {
                    intervalMs = 4;
                } else {
                    intervalMs = 2;
                }
        }
    }
}
