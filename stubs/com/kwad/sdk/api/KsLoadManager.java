// Stand-in for the Kuaishou ad SDK: loads one ad per request, or reports an error while the SDK has no app id.
package com.kwad.sdk.api;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    private static final int NOT_INITIALISED = -1;
    private static final String NOT_INITIALISED_MSG = "Kuaishou SDK not initialised";

    KsLoadManager() {
    }

    /**
     * Loads answer synchronously with one ad and ignore the scene's position id in this stub,
     * unlike the Kuaishou SDK, which requests ads for that id over the network and calls back
     * later.
     */
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(KsAdSDK.appId)) {
            listener.onError(NOT_INITIALISED, NOT_INITIALISED_MSG);
        } else {
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        }
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(KsAdSDK.appId)) {
            listener.onError(NOT_INITIALISED, NOT_INITIALISED_MSG);
        } else {
            listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
        }
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (TextUtils.isEmpty(KsAdSDK.appId)) {
            listener.onError(NOT_INITIALISED, NOT_INITIALISED_MSG);
        } else {
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        }
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (TextUtils.isEmpty(KsAdSDK.appId)) {
            listener.onError(NOT_INITIALISED, NOT_INITIALISED_MSG);
        } else {
            listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd()));
        }
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (TextUtils.isEmpty(KsAdSDK.appId)) {
            listener.onError(NOT_INITIALISED, NOT_INITIALISED_MSG);
        } else {
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        }
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }
}
