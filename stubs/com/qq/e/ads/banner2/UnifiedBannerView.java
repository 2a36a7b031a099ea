// Stand-in for the GDT ad SDK: a banner that is a plain View; a successful load shows it at once.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends View {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        AdError error = GDTAdSdk.loadError();
        if (error != null) {
            listener.onNoAD(error);
        } else {
            listener.onADReceive();
            listener.onADExposure();
        }
    }
}
