/*
 * Reports whether a drawable state set holds state_enabled together with at least one of focused,
 * pressed or hovered.
 */
package viewstate;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class ViewStateUtils {
    public static boolean isEnabledAndActive(@NonNull int[] stateSet) {
        boolean enabledState = false;
        boolean activeState = false;
        // Order does not matter and an empty array gives false. {enabled, pressed} gives true,
        // while {pressed} alone gives false.
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabledState = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                activeState = true;
            }
        }
        return enabledState && activeState;
    }
}
