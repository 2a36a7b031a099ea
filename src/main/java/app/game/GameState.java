package app.game;

import android.graphics.Bitmap;

import app.bullet.Target;

import enemy.Enemy;

import java.util.ArrayList;
import java.util.List;

/**
 * Static state shared by the render loop, the spawner threads and touch handling.
 */
public final class GameState {
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Set true when the surface is created and false when it is destroyed. It ends the render loop
     * and halts spawning. Volatile, so the render and spawner threads see each change.
     */
    public static volatile boolean running;
    public static boolean started;
    public static float touchX;
    public static float touchY;
    public static int playerHealth;
    /**
     * The player's full health; GameView starts playerHealth here.
     */
    public static int playerMaxHealth;
    public static int score;
    public static int killCount;
    public static boolean bossAppeared;
    public static int level;
    public static volatile boolean paused;
    public static Enemy boss;
    public static Bitmap background;
    /**
     * The spawners add Target objects here.
     */
    public static final ArrayList<Target> particles = new ArrayList<>();
    public static boolean enabled = true;

    public static ParticleSpawner createParticle(float offsetX, float velocityY, long interval, List bitmaps) {
        return new ParticleSpawner(offsetX, velocityY, interval, bitmaps);
    }
}
