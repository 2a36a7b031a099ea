/*
 * Loads a native express ad through the SDK's ad manager at the container's width, and
 * NativeExpressLoadListener stores the result in expressAd. show() attaches an interaction
 * listener, starts rendering, and registers a dislike callback. A successful render swaps the
 * rendered view into the container, and a dislike choice empties it. destroy releases the held ad.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.error.ADError;

public final class ToutiaoNativeAd extends NativeAdWrapper {

    public TTNativeExpressAd expressAd;

    public ToutiaoNativeAd(Activity activity, String codeId, ViewGroup container) {
        super(activity, codeId, container);
    }

    @Override
    public void loadAD() {
        if (activityRef.get() == null) {
            return;
        }
        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative adNative = adManager.createAdNative(activityRef.get());
        // The width comes from the container's current pixel width, converted by
        // AdConfigSource.toDp. A container that has not been laid out yet reports 0, and that
        // value is passed through as is.
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(AdConfigSource.toDp(container.getWidth()), 0)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build();
        // The result arrives asynchronously in NativeExpressLoadListener, which sets expressAd
        // before calling onADLoaded.
        adNative.loadNativeExpressAd(adSlot, new NativeExpressLoadListener(this));
    }

    @Override
    public void show() {
        if (expressAd == null || activityRef == null || activityRef.get() == null) {
            return;
        }
        // The interaction listener is set before render() so that the render outcome is delivered
        // to it.
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (adListener != null) {
                    adListener.onADClicked();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (adListener != null) {
                    // The SDK's show event is reported as exposure.
                    adListener.onADExposed();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (adListener != null) {
                    adListener.onFailed(new ADError(code, msg));
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The view enters the container only on a successful render, and replaces anything
                // already there.
                container.removeAllViews();
                container.addView(view);
            }
        });
        expressAd.render();
        // Choosing a dislike reason empties the container, but adListener is not notified.
        expressAd.setDislikeCallback(activityRef.get(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                container.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }

    @Override
    public void destroy() {
        // Releases the SDK ad, but expressAd still points at it afterward.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
