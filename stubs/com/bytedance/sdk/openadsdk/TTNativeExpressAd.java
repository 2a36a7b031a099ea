// Stand-in for the Pangle ad SDK: a loaded express ad; render() hands a plain View to onRenderSuccess.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void destroy() {
    }

    /**
     * In this stub, render succeeds at once with a blank View sized by the slot; the Pangle SDK
     * renders the ad asynchronously.
     */
    public void render() {
        if (listener != null) {
            View view = new View(context);
            listener.onRenderSuccess(view, adSlot.width, adSlot.height);
            listener.onAdShow(view, 0);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
