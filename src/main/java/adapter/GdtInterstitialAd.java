/*
 * Popup interstitial built on the SDK's UnifiedInterstitialAD. load creates a fresh ad bound to
 * the live activity and requests it. showAD pops the ad up only once the SDK reports it valid.
 * Events reach the inherited listener through GdtInterstitialListener, and close and destroy do
 * nothing here.
 */
package adapter;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * 广点通插屏广告
 */
public final class GdtInterstitialAd extends BaseInterstitialAd {

    public UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void load(Boolean reloadWhenLoaded) {
        // A collected activity ends the load without any listener callback.
        if (activityRef.get() == null) {
            return;
        }
        // Each load replaces the previous ad object.
        interstitialAd = new UnifiedInterstitialAD(activityRef.get(), codeId, new GdtInterstitialListener(this));
        interstitialAd.loadAD();
    }

    @Override
    public void showAD() {
        // A show before the load finishes, or after the ad expires, does nothing.
        if (interstitialAd != null && interstitialAd.isValid()) {
            interstitialAd.showAsPopupWindow();
        }
    }

    @Override
    public void close() {

    }

    @Override
    public void destroy() {

    }
}
