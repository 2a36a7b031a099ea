/*
 * Translates UnifiedInterstitialADListener callbacks into the InterstitialADListener held by a
 * GdtInterstitialAd, reading that field on each event so a listener set later is still used. Ad
 * receipt maps to onADLoaded and render success to onSuccess, while render failure and no-ad both
 * map to onFailed. Video cached, opened and left-application events are dropped.
 */
package adapter;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

/**
 * 广点通插屏广告监听
 */
public final class GdtInterstitialListener implements UnifiedInterstitialADListener {

    public final GdtInterstitialAd insertAd;

    public GdtInterstitialListener(GdtInterstitialAd insertAd) {
        this.insertAd = insertAd;
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onRenderSuccess() {
        if (insertAd.listener != null) {
            insertAd.listener.onSuccess();
        }
    }

    @Override
    public void onRenderFail() {
        if (insertAd.listener != null) {
            // Render failure carries no SDK code, so the fixed RENDER_FAILED error is sent.
            insertAd.listener.onFailed(ADError.RENDER_FAILED);
        }
    }

    @Override
    public void onADReceive() {
        if (insertAd.listener != null) {
            insertAd.listener.onADLoaded();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        if (insertAd.listener != null) {
            // The SDK error code and message are copied unchanged.
            insertAd.listener.onFailed(new ADError(error.getErrorCode(), error.getErrorMsg()));
        }
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADExposure() {
        if (insertAd.listener != null) {
            insertAd.listener.onADExposure();
        }
    }

    @Override
    public void onADClicked() {
        if (insertAd.listener != null) {
            insertAd.listener.onADClicked();
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        if (insertAd.listener != null) {
            insertAd.listener.onADClosed();
        }
    }
}
