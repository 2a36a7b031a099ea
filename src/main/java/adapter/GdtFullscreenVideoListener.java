/*
 * Translates SDK interstitial and media callbacks into calls on the owner's
 * FullscreenVideoADListener, and does nothing while the owner has no listener. Load, render,
 * playback, exposure, click and close events each map to one listener method. The three failure
 * paths (no ad, video error and render failure) all arrive as onFailed with an ADError.
 */
package adapter;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

/**
 * One class serves both the ad and media listener roles; GdtFullscreenVideoAd creates a separate
 * instance for each, and all events route to the same owner listener.
 */
public final class GdtFullscreenVideoListener implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    /**
     * owner.listener is read afresh on every event, so a listener set after loading still receives
     * later callbacks.
     */
    public final GdtFullscreenVideoAd owner;

    public GdtFullscreenVideoListener(GdtFullscreenVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoReady(long videoDuration) {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoStart() {
        // The start of playback is what the caller sees as the show event. Exposure is reported
        // separately through onADExposure.
        if (owner.listener != null) {
            owner.listener.onADShow();
        }
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {
        if (owner.listener != null) {
            owner.listener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        if (owner.listener != null) {
            // The SDK's code and message are copied into an ADError, so callers handle one error
            // type across the adapters.
            owner.listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
        }
    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPageClose() {

    }

    @Override
    public void onADReceive() {
        // The ad data has arrived. onVideoCached reports separately when the video itself is
        // ready.
        if (owner.listener != null) {
            owner.listener.onADLoaded();
        }
    }

    @Override
    public void onVideoCached() {
        if (owner.listener != null) {
            owner.listener.onVideoCached();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (owner.listener != null) {
            owner.listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
        }
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onRenderSuccess() {
        // A successful render is reported as onSuccess, which is separate from onADLoaded.
        if (owner.listener != null) {
            owner.listener.onSuccess();
        }
    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onRenderFail() {
        if (owner.listener != null) {
            // A render failure carries no SDK error object, so the predefined
            // ADError.RENDER_FAILED is sent instead.
            owner.listener.onFailed(ADError.RENDER_FAILED);
        }
    }

    @Override
    public void onADExposure() {
        if (owner.listener != null) {
            owner.listener.onADExposure();
        }
    }

    @Override
    public void onADClicked() {
        if (owner.listener != null) {
            owner.listener.onADClicked();
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        if (owner.listener != null) {
            // The close is forwarded regardless of whether the video completed.
            owner.listener.onADClosed();
        }
    }
}
