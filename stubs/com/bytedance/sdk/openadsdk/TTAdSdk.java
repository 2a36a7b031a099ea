// Stand-in for the Pangle ad SDK: init records the app id; loads fail until it is non-empty.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static String appId;
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        appId = config.appId;
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
