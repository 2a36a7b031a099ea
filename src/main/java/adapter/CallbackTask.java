package adapter;

import android.view.View;

import androidx.constraintlayout.motion.widget.ViewTransition;

import com.zh.pocket.api.RequestCallback;

/**
 * Main-thread callback. type 0 means success, 1 means failure, and anything else means view
 * tagging.
 */
public final class CallbackTask implements Runnable {

    public final Object target;
    public final Object value;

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
                int p = transition.p;
                // A key of -1 skips that step. Otherwise views get a timestamp under p, and tag q
                // is cleared.
                if (p != -1) {
                    for (View view : views) {
                        view.setTag(transition.p, System.nanoTime());
                    }
                }
                int q = transition.q;
                if (q != -1) {
                    for (View view : views) {
                        view.setTag(transition.q, null);
                    }
                }
        }
    }
}
