/*
 * Runs Runnables on the main thread through one lazily created Handler bound to the main Looper.
 */
package adapter;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadPoster {

    public static volatile MainThreadPoster instance;

    public final Handler handler;

    public MainThreadPoster() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static void post(Runnable r) {
        // Double-checked locking on the volatile instance creates at most one poster even when
        // threads race.
        if (instance == null) {
            synchronized (MainThreadPoster.class) {
                if (instance == null) {
                    instance = new MainThreadPoster();
                }
            }
        }
        instance.handler.post(r);
    }

}
