package adapter;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Shared screen state: the boss locks, the two one-shot gates of the main and map screens, and
 * the screen size the ad adapters ask for (pixels, or dp for express ads).
 */
public final class AdConfigSource {
    public static boolean hjdlLock1;
    public static boolean hjdlLock2;
    public static boolean hjdlLock3;
    public static boolean hjdlLock4;
    public static boolean hjdlLock5;
    public static boolean jhzdLock1;
    /**
     * Maps 2 and 3 open while set; MainActivity sets it again on each return.
     */
    public static boolean locked = true;
    /**
     * A round starts while set; MainActivity sets it again on each return.
     */
    public static boolean canStart = true;

    public AdConfigSource() {
    }

    /**
     * Adds the view to the layout with its top-left corner at x, y in pixels.
     */
    public static void placeView(View view, ConstraintLayout layout, float x, float y) {
        view.setX(x);
        view.setY(y);
        layout.addView(view);
    }

    private static DisplayMetrics metrics() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static float toDp(int px) {
        return px / metrics().density;
    }

    public static float getAcceptedWidth() {
        return toDp(getScreenWidth());
    }

    public static float getAcceptedHeight() {
        return toDp(getScreenHeight());
    }
}
