/*
 * Interstitial ad built on the SDK's load manager. load turns the numeric codeId into a scene and
 * requests an interstitial, and KsInterstitialLoadListener stores the result in ksInterstitialAd.
 * showAD attaches an interaction listener that maps clicks, shows, closes, dismissals and playback
 * errors to the inherited listener, then shows the ad on the held activity. close and destroy do
 * nothing.
 */
package adapter;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zh.pocket.error.ADError;

public final class KsInterstitialAdWrapper extends BaseInterstitialAd {

    public KsInterstitialAd ksInterstitialAd;

    public KsInterstitialAdWrapper(Activity activity, String adId) {
        super(activity, adId);
    }

    @Override
    public void load(Boolean isPreload) {
        // Long.parseLong throws NumberFormatException for a non-numeric codeId, so ids routed here
        // must be digits only.
        KsScene scene = new KsScene.Builder(Long.parseLong(codeId)).build();
        KsLoadManager manager = KsAdSDK.getLoadManager();
        manager.loadInterstitialAd(scene, new KsInterstitialLoadListener(this));
    }

    @Override
    public void close() {

    }

    @Override
    public void showAD() {
        // Requires a completed load and a live activity; otherwise the call returns without a
        // callback.
        if (ksInterstitialAd == null || activityRef == null || activityRef.get() == null) {
            return;
        }
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
        // The interaction listener is attached on every show and replaces any listener set
        // earlier.
        ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    // The SDK's show event is reported as exposure.
                    listener.onADExposure();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    // onPageDismiss also reports a close. If the SDK fires both for one display,
                    // the listener sees onADClosed twice.
                    listener.onADClosed();
                }
            }

            @Override
            public void onPageDismiss() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                if (listener != null) {
                    // Keeps the SDK's error code with a fixed message, and drops the extra value.
                    listener.onFailed(new ADError(code, "广告视频播放出错"));
                }
            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoPlayEnd() {

            }

            @Override
            public void onSkippedAd() {

            }
        });
        ksInterstitialAd.showInterstitialAd(activityRef.get(), config);
    }

    @Override
    public void destroy() {

    }
}
