/*
 * Base for enemies: a fixed position, health that starts at maxHealth, a sprite, and intervalMs,
 * which each bullet task multiplies by its own base period to get its sleep in milliseconds. The
 * tasks append to bullets.
 */
package enemy;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

import app.bullet.Target;

public abstract class Enemy {

    public final float x;
    public final float y;
    public int health;
    public final int maxHealth;
    public final Bitmap bitmap;
    public long intervalMs;
    public int level;

    public final ArrayList<Target> bullets = new ArrayList<>();
    /**
     * The enemy's bullet threads; interrupting the group ends them with the round.
     */
    public final ThreadGroup threads = new ThreadGroup("enemy");

    public Enemy(Context _context, String name, float x, float y, Bitmap bossBitmap, int maxHealth) {
        this.x = x;
        this.y = y;
        this.bitmap = bossBitmap;
        this.maxHealth = maxHealth;
        this.health = maxHealth;

    }

    public abstract void update();
}
