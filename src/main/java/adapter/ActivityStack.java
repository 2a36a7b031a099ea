/*
 * Holds process-wide activity bookkeeping that ActivityLifecycleTracker updates: a
 * creation-ordered list of weak activity references, the foreground listeners, the
 * started-activity count and the foreground flag. getInstance lazily creates one shared instance
 * with double-checked locking. getTopActivity walks back from the newest entry and drops finishing
 * or destroyed activities.
 */
package adapter;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ActivityStack {
    public static ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public final ArrayList<WeakReference<Activity>> activityRefs = new ArrayList<>();
    public final ArrayList<ForegroundListener> foregroundListeners = new ArrayList<>();
    public int startedCount = 0;
    /**
     * Starts as true, so the tracker reports nothing on the first start and only notifies once all
     * activities have stopped.
     */
    public boolean foreground = true;

    public final Activity getTopActivity() {
        if (activityRefs.isEmpty()) {
            return null;
        }
        WeakReference<Activity> ref = activityRefs.get(activityRefs.size() - 1);
        Activity activity = ref.get();
        // Each recursive call removes one stale entry from the end. For example, [A, B finishing]
        // removes B and then returns A, and a list that empties this way returns null.
        if (activity.isFinishing() || activity.isDestroyed()) {
            activityRefs.remove(ref);
            return getTopActivity();
        }
        return activity;
    }

    public interface ForegroundListener {
        void onForegroundChanged(boolean foreground);
    }
}
