/*
 * Builds a Handler on the main looper whose callback handles only messages whose what is 0. For
 * those it takes the holder's lock and returns true. Any other message returns false, so the
 * Handler's own handleMessage runs. The Handler is not stored in a field, so the lock is the only
 * instance state callers can reach.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public final class MainThreadHandlerHolder {

    @NonNull
    public final Object lock;
    public static MainThreadHandlerHolder instance;

    public static final class CallbackPayload {
    }

    public MainThreadHandlerHolder() {
        this.lock = new Object();
        // Looper.getMainLooper() makes the callback run on the UI thread, whichever thread
        // constructs the holder.
        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public final boolean handleMessage(@NonNull Message message) {
                if (message.what != 0) {
                    return false;
                }
                MainThreadHandlerHolder holder = MainThreadHandlerHolder.this;
                CallbackPayload payload = (CallbackPayload) message.obj;
                synchronized (holder.lock) {
                    if (payload == null) {
                        payload.getClass();
                        throw null;
                    }
                    return true;
                }
            }
        });
    }
}
