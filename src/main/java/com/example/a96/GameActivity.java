package com.example.a96;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.game.GameState;
import app.game.GameView;
import app.game.ParticleSpawner;

import app.screen.DisplayUtils;

import java.util.ArrayList;

public final class GameActivity extends AppCompatActivity {
    public ArrayList<Bitmap> bullets = new ArrayList<>();
    public GameView gameView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        DisplayUtils.hideSystemBars(this);
        // Static GameState carries over between rounds, so it is reset before the view is built;
        // the new round starts unpaused, with no bullets, zero score and kills, and a cleared end
        // flag.
        GameState.started = false;
        GameState.paused = false;
        GameState.particles.clear();
        GameState.touchX = 0.0F;
        GameState.touchY = 0.0F;
        GameState.score = 0;
        GameState.killCount = 0;
        GameState.bossAppeared = false;
        super.onCreate(savedInstanceState);
        gameView = new GameView(this, GameState.boss, GameState.background);
        setContentView(gameView);
        // Bullet bitmaps must be loaded before the spawners below, which all receive this same
        // list.
        bullets = DisplayUtils.loadScaledBitmaps(this, "bullets/bullet1", 0.3F);
        if (GameState.enabled) {
            // The flag is cleared before spawning, so the three spawner threads start once; later
            // launches skip them until the flag is set true again.
            GameState.enabled = false;
            ParticleSpawner particleSpawner = GameState.createParticle(0.f, -20.f, 110L, bullets);
            Thread thread = new Thread(particleSpawner);
            thread.start();
            particleSpawner = GameState.createParticle(-30.f, -15.f, 130L, bullets);
            thread = new Thread(particleSpawner);
            thread.start();
            particleSpawner = GameState.createParticle(30.f, -15.f, 130L, bullets);
            thread = new Thread(particleSpawner);
            thread.start();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        DisplayUtils.hideSystemBars(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The boss's bullet threads end with its round; a screen that is only re-created keeps
        // them.
        if (isFinishing()) {
            gameView.getLevel().threads.interrupt();
        }
    }
}
