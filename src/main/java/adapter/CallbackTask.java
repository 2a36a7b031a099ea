/*
 * Runs a deferred callback chosen by type. Type 0 hands value to RequestCallback.onSuccess, and
 * type 1 reports the Exception in value through onFailure. Any other type treats target as a
 * ViewTransition and value as a View array. HttpRequestTask builds the first two kinds and posts
 * them through MainThreadPoster. On the view path the tag keys are read by reflection, each view
 * is stamped with a nanoTime value, and the clears tag is reset.
 */
package adapter;

import android.view.View;

import androidx.constraintlayout.motion.widget.ViewTransition;

import com.zh.pocket.api.RequestCallback;

import java.lang.reflect.Field;

public final class CallbackTask implements Runnable {

    public final Object target;
    public final Object value;

    /**
     * 0 means success, 1 means failure, and any other value takes the view-tag path; a target of
     * the wrong kind fails with ClassCastException at run.
     */
    public final int type;

    public CallbackTask(Object target, Object value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((RequestCallback) target).onSuccess(value);
                break;
            case 1:
                ((RequestCallback) target).onFailure(new Throwable(((Exception) value).getMessage()));
                break;
            default:
                ViewTransition transition = (ViewTransition) target;
                View[] views = (View[]) value;
                int setsTag = tagKey(transition, "mSetsTag");
                // A key of -1 skips that step. Otherwise views get a timestamp under setsTag, and
                // the clearsTag tag is cleared.
                if (setsTag != -1) {
                    for (View view : views) {
                        view.setTag(setsTag, System.nanoTime());
                    }
                }
                int clearsTag = tagKey(transition, "mClearsTag");
                if (clearsTag != -1) {
                    for (View view : views) {
                        view.setTag(clearsTag, null);
                    }
                }
        }
    }

    /**
     * ViewTransition keeps its sets-tag and clears-tag keys private, so they are read by name.
     */
    private static int tagKey(ViewTransition transition, String name) {
        try {
            Field field = ViewTransition.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(transition);
        } catch (ReflectiveOperationException e) {
            // A missing field surfaces as an unchecked IllegalStateException that wraps the
            // reflective error.
            throw new IllegalStateException(e);
        }
    }
}
