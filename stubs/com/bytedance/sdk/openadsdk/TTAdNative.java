// Stand-in for the Pangle ad SDK: loads one ad per request, or reports an error while the SDK has no app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final int NOT_INITIALISED = -1;
    private static final String NOT_INITIALISED_MSG = "Pangle SDK not initialised";
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Loads answer at once on the calling thread with a fresh ad in this stub, unlike the Pangle
     * SDK, which requests ads over the network and reports later.
     */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(TTAdSdk.appId)) {
            listener.onError(NOT_INITIALISED, NOT_INITIALISED_MSG);
        } else {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        }
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(TTAdSdk.appId)) {
            listener.onError(NOT_INITIALISED, NOT_INITIALISED_MSG);
        } else {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
        }
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (TextUtils.isEmpty(TTAdSdk.appId)) {
            listener.onError(NOT_INITIALISED, NOT_INITIALISED_MSG);
        } else {
            List<TTNativeExpressAd> ads = Collections.singletonList(new TTNativeExpressAd(context, adSlot));
            listener.onNativeExpressAdLoad(ads);
        }
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    /**
     * The timeout is ignored in this stub, so onTimeout is never called.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        if (TextUtils.isEmpty(TTAdSdk.appId)) {
            listener.onError(NOT_INITIALISED, NOT_INITIALISED_MSG);
        } else {
            listener.onSplashAdLoad(new TTSplashAd(context));
        }
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
