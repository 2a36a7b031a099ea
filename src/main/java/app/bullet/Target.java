package app.bullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.List;

/**
 * One bullet: each update moves the position by the velocity and the velocity by the
 * acceleration. Draws its current frame centred on the position; several frames animate, one per
 * draw, and a single frame stands still.
 */
public final class Target {
    public float x;
    public float y;
    private float velocityX;
    private float velocityY;
    private final float accelerationX;
    private final float accelerationY;
    private final List<Bitmap> frames;
    private int frame;
    /**
     * left, top, right, bottom of the current frame around x, y.
     */
    public final float[] bounds = new float[4];

    public Target(float x, float y, float velocityX, float velocityY, List<Bitmap> frames,
                  float accelerationX, float accelerationY) {
        this.x = x;
        this.y = y;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.frames = frames;
        this.accelerationX = accelerationX;
        this.accelerationY = accelerationY;
        updateBounds();
    }

    public void update() {
        x += velocityX;
        y += velocityY;
        velocityX += accelerationX;
        velocityY += accelerationY;
        updateBounds();
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(frames.get(frame), null, new RectF(bounds[0], bounds[1], bounds[2], bounds[3]), null);
        frame = (frame + 1) % frames.size();
        updateBounds();
    }

    private void updateBounds() {
        Bitmap bitmap = frames.get(frame);
        bounds[0] = x - bitmap.getWidth() / 2f;
        bounds[1] = y - bitmap.getHeight() / 2f;
        bounds[2] = x + bitmap.getWidth() / 2f;
        bounds[3] = y + bitmap.getHeight() / 2f;
    }
}
