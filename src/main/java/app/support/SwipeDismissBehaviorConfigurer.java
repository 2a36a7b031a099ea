/*
 * Configures the given SwipeDismissBehavior once, in its constructor, so the view fades while it
 * is swiped and can be dismissed only by a start-to-end swipe.
 */
package app.support;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.behavior.SwipeDismissBehavior;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class SwipeDismissBehaviorConfigurer {
    public SwipeDismissBehaviorConfigurer(@NonNull SwipeDismissBehavior<?> swipeDismissBehavior) {
        // Clamping to 0..1 leaves 0.1 and 0.6 unchanged, so fading starts after a tenth of the
        // view's width and ends at six tenths.
        swipeDismissBehavior.setStartAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.1f), 1.0f));
        swipeDismissBehavior.setEndAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.6f), 1.0f));
        swipeDismissBehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }
}
