/*
 * Starts an EnemyShotTask and an EnemyPatternTask. update sets fireSide1, fireSide2 and intervalMs
 * from the health fraction, stepping intervalMs from 10 down to 6 across five bands with fireSide1
 * on in every band.
 */
package enemy;

import android.graphics.Bitmap;

import app.screen.DisplayUtils;

import com.example.a96.maps.Map2Activity;

import java.util.ArrayList;

public final class Map2SimpleStage extends Enemy {
    public boolean fireSide1;
    public boolean fireSide2;

    public Map2SimpleStage(Map2Activity context, Bitmap bitmap) {
        super(context, "ltzx", 540.0F, 256.0F, bitmap, 90_000);

        intervalMs = 10L; fireSide1 = false; fireSide2 = false;

        bullets.clear();
        ArrayList b1 = DisplayUtils.loadScaledBitmaps(context, "enemyBullets/jhyh/bullet1", 1f);
        new Thread(threads, new EnemyShotTask(this, b1, 165L, 1)).start();

        ArrayList b2 = DisplayUtils.loadScaledBitmaps(context, "enemyBullets/jhyh/bullet2", 1f);
        new Thread(threads, new EnemyPatternTask(this, b2, 25L, 2)).start();
    }

    @Override public void update() {
        // Float division: health at 30% of maxHealth gives r = 0.3, which sets intervalMs to 7
        // with both sides on.
        float r = health / (float) maxHealth;

        if (r >= 0.8f) { intervalMs=10L; fireSide1=true; fireSide2=false; return; }

        if (r >= 0.6f && r < 0.8f) {
            intervalMs=9L; fireSide1=true;
            // Only this band uses level: fireSide2 is on for level 0 to 399 and off for 400 to
            // 799. Any other level is reset to 0, and fireSide2 keeps its value for that call.
            if (level < 400 && level >= 0) { fireSide2=true; }
            else if (level < 800 && level >= 400) { fireSide2=false; }
            else { level=0; }
            return;
        }

        if (r >= 0.4f && r < 0.6f) { intervalMs=8L; fireSide1=true; fireSide2=true; return; }

        if (r >= 0.2f && r < 0.4f) { intervalMs=7L; fireSide1=true; fireSide2=true; return; }

        intervalMs = 6L; fireSide1=true; fireSide2=true;
    }
}
