/*
 * Boss with 75000 health at a fixed (540, 256) that runs two bullet threads over one sprite list.
 * EnemyPatternTask kind 0 fires while active is on, and EnemyShotTask kind 0 fires while enraged
 * is on; both move the shared offsetX. update() maps the remaining health to those flags and to
 * intervalMs.
 */
package enemy;

import android.graphics.Bitmap;

import com.example.a96.maps.Map2Activity;

import java.util.ArrayList;

import app.screen.DisplayUtils;

public final class BossEnemy extends Enemy {

    public float offsetX = -10f;
    public boolean moving;
    public boolean flipped;
    public boolean active;
    public boolean enraged;

    public BossEnemy(Map2Activity _context, Bitmap _boss) {
        super(_context, "ltzx", 540f, 256, _boss, 75000);
        this.intervalMs = 10;
        active = false;
        enraged = false;
        bullets.clear();
        final ArrayList<Bitmap> stage1 = DisplayUtils.loadScaledBitmaps(_context, "enemyBullets/jhyh/bullet4", 1.3f);
        new Thread(threads, new EnemyPatternTask(this, stage1, 50, 0)).start();
        new Thread(threads, new EnemyShotTask(this, stage1, 50, 0)).start();
    }

    @Override
    public void update() {
        // Example: 50000/75000 ≈ 0.67 gives intervalMs 8, with active off and enraged on, so only
        // the shot task fires, every 8 × 50 = 400 ms. Both flags start false, so nothing fires
        // before the first update().
        float healthRatio = (float) health / maxHealth;
        if (healthRatio >= 0.8f) { intervalMs = 10; active = true;  enraged = false;}
        else if (healthRatio >= 0.6f && healthRatio < 0.8f) { intervalMs = 8; active = false; enraged = true;}
        else if (healthRatio >= 0.4f && healthRatio < 0.6f) { intervalMs = 8; active = true; enraged = true;}
        else if (healthRatio >= 0.2f && healthRatio < 0.4f) { intervalMs = 6; active = true; enraged = true;}
        else { intervalMs = 5; active = true; enraged = true;}
    }
}
