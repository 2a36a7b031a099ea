/*
 * Full-screen video adapter split into two steps: loadAD requests an ad that KsFullScreenListener
 * stores in fullScreenAd, and showAD later plays it on the given activity. Playback callbacks are
 * attached only at show time; play start counts as exposure, page dismiss as close and play end as
 * video complete.
 */
package adapter;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsScene;
import com.zh.pocket.error.ADError;

public final class KsFullScreenAd extends BaseFullscreenVideoAd {

    /**
     * Null until a load returns a non-empty list; written by KsFullScreenListener.
     */
    public KsFullScreenVideoAd fullScreenAd;

    public KsFullScreenAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void loadAD(Boolean reloadWhenLoaded) {
        // adId must be a decimal number; a non-numeric value makes parseLong throw
        // NumberFormatException before any request.
        long posId = Long.parseLong(adId);
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsFullScreenListener(this));
    }

    @Override
    public void showAD(Activity activity) {
        // Without a loaded, still-enabled ad, showAD does nothing and tells the listener nothing.
        if (fullScreenAd != null && fullScreenAd.isAdEnable()) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onADClicked();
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
                        // Only the play error code is kept; the extra value is dropped and the
                        // message is fixed.
                        listener.onFailed(new ADError(code, "视频播放错误"));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    if (listener != null) {
                        listener.onADExposure();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (listener != null) {
                        listener.onSkippedVideo();
                    }
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity, null);
        }
    }

}
