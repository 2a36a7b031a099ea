/*
 * Shows a splash through SplashAD, built and displayed in one step on the caller's container, and
 * forwards click, dismiss, countdown tick and no-ad events to the base class listener. Exposure,
 * loaded and present callbacks are ignored, so the listener gets no success call; the first sign
 * of a shown splash is a tick.
 */
package adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

/**
 * 广点通开屏广告
 */
public final class GdtSplashAd extends SplashAdWrapper {

    public GdtSplashAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void show(ViewGroup container) {
        // With no live activity nothing is requested and the listener is not told.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        // The SplashAD is not kept in a field; showAd is called on it at once with the container.
        // 4000 matches the value ToutSplashAd passes to loadSplashAd.
        new SplashAD(activityRef.get(), codeId, new SplashADListener() {
            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            @Override
            public void onADDismissed() {
                if (listener != null) {
                    listener.onADDismissed();
                }
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long expireTimestamp) {

            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Remaining milliseconds pass through unchanged, for example 3000 with three
                // seconds left.
                if (listener != null) {
                    listener.onADTick(millisUntilFinished);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null) {
                    listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }
        }, 4000).showAd(container);
    }

}
