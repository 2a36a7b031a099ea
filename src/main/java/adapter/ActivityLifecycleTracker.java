/*
 * Feeds Android activity lifecycle callbacks into a shared ActivityStack. Each created activity is
 * appended as a weak reference and removed again when destroyed. Started and stopped callbacks
 * keep a running count of visible activities, and when that count crosses into positive, or back
 * to zero or below, the foreground flag flips and every registered ForegroundListener is told the
 * new state. ActivityStack.foreground starts as true, so the first start sends nothing and
 * listeners first hear when all activities stop.
 */
package adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final ActivityStack tracker;

    public ActivityLifecycleTracker(ActivityStack tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Appending keeps creation order, so the last entry is the newest activity, which
        // ActivityStack.getTopActivity reads.
        tracker.activityRefs.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The pre-increment counts this start before the test. From count 0 with foreground false,
        // the count goes to 1 and one notification fires; a second activity starting takes it to 2
        // and fires none, since foreground is already true.
        if ((++tracker.startedCount) > 0 && !tracker.foreground) {
            tracker.foreground = true;
            for (ActivityStack.ForegroundListener listener : tracker.foregroundListeners) {
                listener.onForegroundChanged(tracker.foreground);
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Mirror of the start path. Going from 2 to 1 changes nothing, and going from 1 to 0 flips
        // foreground to false and notifies once.
        if ((--tracker.startedCount) <= 0 && tracker.foreground) {
            tracker.foreground = false;
            for (ActivityStack.ForegroundListener listener : tracker.foregroundListeners) {
                listener.onForegroundChanged(tracker.foreground);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Iterator<WeakReference<Activity>> iterator = tracker.activityRefs.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> reference = iterator.next();
            // Matches by identity, and cleared references are skipped and stay in the list. The
            // break right after remove keeps the iterator from calling next() on a list it did not
            // modify itself, which would throw ConcurrentModificationException.
            if (reference != null && reference.get() == activity) {
                tracker.activityRefs.remove(reference);
                break;
            }
        }
    }
}
