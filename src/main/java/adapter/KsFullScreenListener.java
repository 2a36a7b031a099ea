/*
 * Receives the full-screen video load result for one KsFullScreenAd, keeping the first returned ad
 * in its fullScreenAd field and reporting errors with the SDK code and message.
 */
package adapter;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.error.ADError;

import java.util.List;

/**
 * 快手全屏视频广告监听
 */
public final class KsFullScreenListener implements KsLoadManager.FullScreenVideoAdListener {

    public final KsFullScreenAd fullScreenAd;

    public KsFullScreenListener(KsFullScreenAd fullScreenAd) {
        this.fullScreenAd = fullScreenAd;
    }

    @Override
    public void onError(int code, String msg) {
        FullscreenVideoADListener listener = fullScreenAd.listener;
        if (listener != null) {
            listener.onFailed(new ADError(code, msg));
        }
    }

    /**
     * This result callback is ignored; only onFullScreenVideoAdLoad stores the ad.
     */
    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {

    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
        // A null or empty list leaves fullScreenAd as it was while onADLoaded still fires, so
        // showAD then plays an earlier ad or nothing.
        if (adList != null && adList.size() > 0) {
            fullScreenAd.fullScreenAd = adList.get(0);
        }
        FullscreenVideoADListener listener = fullScreenAd.listener;
        if (listener != null) {
            listener.onADLoaded();
        }
    }

}
