/*
 * Handles the express banner load result for a ToutBannerAd: takes the first ad, wires dislike and
 * interaction callbacks, and renders it, after which the rendered view replaces whatever the
 * container held. Load and render errors reach the banner's listener as onFailed with the SDK code
 * and message; click and show map to onADClicked and onADExposure. A successful render sends no
 * listener call.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.error.ADError;

import java.lang.ref.Reference;
import java.util.List;

/**
 * Banner广告加载监听
 */
public final class TTBannerExpressListener implements TTAdNative.NativeExpressAdListener {

    /**
     * Same container passed to ToutBannerAd.loadAD; it receives the rendered view and is cleared
     * on dislike.
     */
    public final ViewGroup container;

    public final ToutBannerAd bannerAd;

    public TTBannerExpressListener(ToutBannerAd bannerAd, ViewGroup container) {
        this.bannerAd = bannerAd;
        this.container = container;
    }

    @Override
    public void onError(int code, String message) {
        if (bannerAd.listener != null) {
            bannerAd.listener.onFailed(new ADError(code, message));
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Only the first ad is used; a null or empty list ends here without notifying the
        // listener.
        if (ads != null && ads.size() > 0) {
            TTNativeExpressAd adItem = ads.get(0);
            if (adItem != null) {
                Reference<Activity> ref = bannerAd.activityRef;
                // Dislike callbacks need the activity, so they are skipped once it has been
                // collected.
                if (ref != null && ref.get() != null) {
                    adItem.setDislikeCallback(bannerAd.activityRef.get(), new NoopDislikeCallback());
                }
                adItem.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (bannerAd.listener != null) {
                            bannerAd.listener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (bannerAd.listener != null) {
                            bannerAd.listener.onADExposure();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (bannerAd.listener != null) {
                            bannerAd.listener.onFailed(new ADError(code, msg));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The container is cleared even when view is null, so a null render leaves
                        // it empty.
                        container.removeAllViews();
                        if (view != null) {
                            container.addView(view);
                        }
                    }
                });
                // The weak reference is read again because the activity may have been collected
                // since the first check.
                ref = bannerAd.activityRef;
                if (ref != null && ref.get() != null) {
                    adItem.setDislikeCallback(bannerAd.activityRef.get(), new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            // Picking a dislike reason removes the banner from the container; no
                            // listener call follows.
                            container.removeAllViews();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                // Render is called only after the interaction callbacks are set, so its success or
                // failure reaches the handlers above.
                adItem.render();
            }
        }
    }
}
