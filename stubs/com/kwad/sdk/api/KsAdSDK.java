// Stand-in for the Kuaishou ad SDK: init records the app id; loads fail until it is non-empty.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    static String appId;
    private static final KsLoadManager loadManager = new KsLoadManager();

    public static void init(Context context, SdkConfig config) {
        appId = config.appId;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
