/*
 * Starts a single EnemyShotTask, and update sets intervalMs to 10, 8, 6 or 4 as the health
 * fraction falls through its bands.
 */
package enemy;

import android.graphics.Bitmap;

import app.screen.DisplayUtils;

import com.example.a96.maps.Map1Activity;

import java.util.ArrayList;

public final class Map1SimpleStage extends Enemy {

    public boolean finalPhase;

    public Map1SimpleStage(Map1Activity context, Bitmap defaultBitmap) {
        super(context, "ltzx", 540.0F, 256.0F, defaultBitmap, 80_000);
        intervalMs = 10L; finalPhase = false;

        bullets.clear();
        ArrayList b1 = DisplayUtils.loadScaledBitmaps(context, "enemyBullets/hs/bullet1", 1f);
        new Thread(threads, new EnemyShotTask(this, b1, 2)).start();
    }

    @Override public void update() {
        float r = health / (float) maxHealth;

        // Bands are tested from the top and each returns, so only the lower bounds matter; r = 0.5
        // gives intervalMs 6. finalPhase is only ever set to true, and only here.
        if (r >= 0.8f) { finalPhase=true; intervalMs=10L; return; }

        if (r >= 0.6f && r < 0.8f) { intervalMs = 8L; return;  }

        if (r >= 0.4f && r < 0.6f) { intervalMs = 6L; return;}

        intervalMs=4L;
    }
}
