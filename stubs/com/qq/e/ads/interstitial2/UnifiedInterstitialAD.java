// Stand-in for the GDT ad SDK: an interstitial (popup or full screen) that loads and shows at once.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean valid;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        AdError error = GDTAdSdk.loadError();
        valid = error == null;
        if (valid) {
            listener.onADReceive();
        } else {
            listener.onNoAD(error);
        }
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    /** True from a successful load until the ad is shown. */
    public boolean isValid() {
        return valid;
    }

    /**
     * In this stub, showing runs the whole ad at once; the GDT SDK reports each stage as the ad
     * plays.
     */
    public void showAsPopupWindow() {
        valid = false;
        listener.onADOpened();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoComplete();
        }
        listener.onADClosed();
    }

    public void showFullScreenAD(Activity activity) {
        showAsPopupWindow();
    }
}
