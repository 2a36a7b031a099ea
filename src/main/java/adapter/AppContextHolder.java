/*
 * Keeps the Application in a static volatile field; both getters return that object, and it is
 * null until something assigns it.
 */
package adapter;

import android.app.Application;
import android.content.Context;

/**
 * 应用上下文持有者，由 PocketSdk.initSDK 设置
 */
public final class AppContextHolder {

    public static volatile Application application;

    public static Context getContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }
}
