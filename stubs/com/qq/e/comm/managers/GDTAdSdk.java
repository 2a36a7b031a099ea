// Stand-in for the GDT ad SDK: init records the app id; loads fail until it is non-empty.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class GDTAdSdk {
    private static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    /** The error a load answers with, or null once initialised with a non-empty app id. */
    public static AdError loadError() {
        return TextUtils.isEmpty(appId) ? new AdError(-1, "GDT SDK not initialised") : null;
    }
}
