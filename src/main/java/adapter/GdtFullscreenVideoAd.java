/*
 * Wraps the SDK's UnifiedInterstitialAD for full-screen video. loadAD builds a new ad on the
 * still-alive activity and requests a full-screen load. showAD displays it once the SDK reports it
 * valid. Events return through GdtFullscreenVideoListener to the inherited listener.
 */
package adapter;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public final class GdtFullscreenVideoAd extends BaseFullscreenVideoAd {
    public UnifiedInterstitialAD unifiedAd;

    public GdtFullscreenVideoAd(Activity activity, String adId) {
        super(activity, adId);
    }

    @Override
    public void loadAD(Boolean isPreload) {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        // Each load replaces unifiedAd. Two separate listener objects are registered, one for ad
        // events and one for media events, and both forward to this same owner.
        unifiedAd = new UnifiedInterstitialAD(activityRef.get(), adId, new GdtFullscreenVideoListener(this));
        unifiedAd.setMediaListener(new GdtFullscreenVideoListener(this));
        unifiedAd.loadFullScreenAD();
    }

    @Override
    public void showAD(Activity activity) {
        // A show before any load, or before the ad is valid, is silently dropped.
        if (unifiedAd != null && unifiedAd.isValid()) {
            unifiedAd.showFullScreenAD(activity);
        }
    }
}
