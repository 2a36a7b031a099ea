/*
 * A SurfaceView base class that draws on its own thread. The thread starts when the surface is
 * created and is joined when the surface is destroyed. Each pass clears the transparent canvas,
 * calls drawFrame and then updateFrame, waits out the rest of frameInterval, and only then posts
 * the canvas. Touches go to onTouchDown on press. On a move, the tracked velocity times
 * sensibility shifts mainX/mainY, kept between 1% and 99% of the GameState screen size. The render
 * thread, touch handling and spawner threads read the shared GameState.running and paused flags.
 */
package app.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.VelocityTracker;

import kotlin.jvm.internal.Intrinsics;

public abstract class GameSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    /**
     * Shortest length of one loop pass, in milliseconds. At 1, a frame that takes 0 ms still
     * sleeps 1 ms before it is posted.
     */
    public final long frameInterval;
    public final SurfaceHolder surfaceHolder;
    public float mainX;
    public float mainY;
    /**
     * Scales velocity in pixels per millisecond into a position change for each move event. It is
     * 0 unless set, and then moves leave mainX/mainY where they are.
     */
    public float sensibility;
    public int totalCount;
    public final VelocityTracker velocityTracker;
    /**
     * Kept in a field so the finally block in run() can post it; it is null between frames.
     */
    public Canvas currentCanvas;
    public Thread renderThread;

    public abstract void updateFrame();

    public abstract void drawFrame(Canvas canvas);

    public abstract void release();

    public abstract void onTouchDown(float x, float y);

    public final float getMainX() {
        return this.mainX;
    }

    public final float getMainY() {
        return this.mainY;
    }

    public final float getSensibility() {
        return this.sensibility;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setMainX(float mainX) {
        this.mainX = mainX;
    }

    public final void setMainY(float mainY) {
        this.mainY = mainY;
    }

    public final void setSensibility(float sensibility) {
        this.sensibility = sensibility;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public GameSurfaceView(Context context) {
        super(context);
        this.frameInterval = 1L;
        this.surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // Together with setZOrderOnTop, the surface sits above the window and its cleared pixels
        // show what lies beneath.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        this.setZOrderOnTop(true);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);
        VelocityTracker velocityTracker = VelocityTracker.obtain();
        Intrinsics.checkNotNullExpressionValue(velocityTracker, "obtain(...)");
        this.velocityTracker = velocityTracker;
    }

    public final void surfaceCreated(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // This must be set before the thread starts, or run() would read false and return at once.
        GameState.running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    public final void surfaceDestroyed(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The render thread only sees this at its next loop check, so it is waited for: its last
        // frame is posted before the surface goes, and before release() is called.
        GameState.running = false;
        if (renderThread != null) {
            try {
                renderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        release();
    }

    public final void run() {
        while (GameState.running) {
            long start = System.currentTimeMillis();
            // While paused, no canvas is locked, but each pass still sleeps frameInterval, so the
            // loop keeps polling until unpaused or stopped.
            if (!GameState.paused) {
                currentCanvas = surfaceHolder.lockCanvas();
                if (currentCanvas != null) {
                    // Clearing to fully transparent wipes the last frame, so only this frame's
                    // drawing shows over whatever lies beneath the surface.
                    currentCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    currentCanvas.save();
                    drawFrame(currentCanvas);
                    // drawFrame runs before updateFrame, so each frame shows the state left by the
                    // previous update.
                    updateFrame();
                    currentCanvas.restore();
                }
            }
            long elapsed = System.currentTimeMillis() - start;

            // The locked canvas is posted only after the frame delay has passed
            try {
                if (elapsed < this.frameInterval) {
                    Thread.sleep(this.frameInterval - elapsed);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Posting in finally unlocks the canvas even if the sleep is interrupted. Nulling
                // it stops a later paused pass from posting the same canvas twice.
                if (currentCanvas != null) {
                    surfaceHolder.unlockCanvasAndPost(currentCanvas);
                    currentCanvas = null;
                }
            }
        }
    }

    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        velocityTracker.addMovement(event);
        // Units of 1 give pixels per millisecond. For example, a velocity of 2 with sensibility 10
        // moves mainX by 20.
        velocityTracker.computeCurrentVelocity(1);
        try {
            float velocityX = velocityTracker.getXVelocity();
            float velocityY = velocityTracker.getYVelocity();
            // The action is not masked, so only a first-pointer down or move matches. Events from
            // other pointers fall through untouched.
            int actions = event.getAction();
            if (actions == MotionEvent.ACTION_DOWN) {
                onTouchDown(event.getX(), event.getY());
            } else if (actions == MotionEvent.ACTION_MOVE && !GameState.paused) {
                mainX += velocityX * this.sensibility;
                mainY += velocityY * this.sensibility;
                // Example: with screenWidth 1000, mainX is held between 10 and 990.
                if (mainX < GameState.screenWidth * 0.01f) {
                    mainX = GameState.screenWidth * 0.01f;
                }

                if (mainX > GameState.screenWidth * 0.99f) {
                    mainX = GameState.screenWidth * 0.99f;
                }

                if (mainY < GameState.screenHeight * 0.01f) {
                    mainY = GameState.screenHeight * 0.01f;
                }

                if (mainY > GameState.screenHeight * 0.99f) {
                    mainY = GameState.screenHeight * 0.99f;
                }
            }

            // Returning true for every handled event keeps the view receiving the rest of the
            // gesture.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
