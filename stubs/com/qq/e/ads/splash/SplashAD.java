// Stand-in for the GDT ad SDK: a splash that adds a plain View to the container and runs its callbacks in order.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Context context;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        AdError error = GDTAdSdk.loadError();
        if (error != null) {
            listener.onNoAD(error);
            return;
        }
        listener.onADLoaded(0);
        container.addView(new View(context));
        listener.onADPresent();
        listener.onADExposure();
        listener.onADTick(0);
        listener.onADDismissed();
    }
}
