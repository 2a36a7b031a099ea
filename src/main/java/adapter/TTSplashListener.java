/*
 * Handles the splash load result for a ToutSplashAd: once an ad arrives for a live, non-finishing
 * activity, it attaches interaction callbacks and puts the splash view into the container. Errors
 * and timeouts reach the listener as onFailed; skip, time-over and a missing view or container all
 * end as onADDismissed.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zh.pocket.error.ADError;

import java.lang.ref.Reference;

/**
 * 开屏广告加载监听
 */
public final class TTSplashListener implements TTAdNative.SplashAdListener {

    public final ToutSplashAd splashAd;

    public final ViewGroup container;

    public TTSplashListener(ToutSplashAd splashAd, ViewGroup container) {
        this.splashAd = splashAd;
        this.container = container;
    }

    @Override
    public void onError(int code, String msg) {
        if (splashAd.listener != null) {
            splashAd.listener.onFailed(new ADError(code, msg));
        }
    }

    @Override
    public void onTimeout() {
        // A timeout carries no SDK code, so the fixed LOAD_TIMEOUT error is sent.
        if (splashAd.listener != null) {
            splashAd.listener.onFailed(ADError.LOAD_TIMEOUT);
        }

    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // A null ad returns without telling the listener anything.
        if (ad == null) {
            return;
        }
        Reference<Activity> ref = splashAd.activityRef;
        // A finishing activity is skipped too, so no view is added to a screen that is closing.
        if (ref == null || ref.get() == null || ref.get().isFinishing()) {
            return;
        }
        //设置SplashView的交互监听器
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                if (splashAd.listener != null) {
                    splashAd.listener.onADClicked();
                }
            }

            @Override
            public void onAdShow(View view, int i) {
                if (splashAd.listener != null) {
                    splashAd.listener.onADExposure();
                }
            }

            // Skipping and the countdown ending both end the splash, so both report onADDismissed.
            @Override
            public void onAdSkip() {
                if (splashAd.listener != null) {
                    splashAd.listener.onADDismissed();
                }
            }

            @Override
            public void onAdTimeOver() {
                if (splashAd.listener != null) {
                    splashAd.listener.onADDismissed();
                }
            }
        });

        View view = ad.getSplashView();
        if (view != null && container != null) {
            container.removeAllViews();
            container.addView(view);
        } else {
            // With no view or container the splash is reported as dismissed rather than failed.
            if (splashAd.listener != null) {
                splashAd.listener.onADDismissed();
            }
        }
    }
}
