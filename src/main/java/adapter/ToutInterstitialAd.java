/*
 * Interstitial adapter backed by a full-screen video ad: load requests a screen-sized ad and
 * stores it in fullScreenAd, and showAD plays it on the weakly held activity. Interaction
 * callbacks are attached when the ad arrives, so show, bar click and close reach the
 * InterstitialADListener; video complete and skip are not reported. close and destroy do nothing.
 */
package adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zh.pocket.error.ADError;

/**
 * 穿山甲插屏广告
 */
public final class ToutInterstitialAd extends BaseInterstitialAd {

    /**
     * Null until the first successful load; each later load replaces it, and showAD checks it
     * before playing.
     */
    public TTFullScreenVideoAd fullScreenAd;

    public ToutInterstitialAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void load(Boolean reloadWhenLoaded) {

        // A collected activity ends the load silently, with no onFailed.
        if (activityRef.get() == null) {
            return;
        }
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
        //模板广告请求的参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(AdConfigSource.getScreenWidth(), AdConfigSource.getScreenHeight())
                .setSupportDeepLink(true)
                .setOrientation(1)//期望视频的播放方向
                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次广告请求为预加载
                .build();

        // The callbacks below write fullScreenAd and read listener at event time, so a listener
        // set after load still gets later events.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onFailed(new ADError(code, message));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                //获取到广告视频资源
                fullScreenAd = ad;
                // Callbacks go on before onADLoaded so an immediate showAD already reports
                // exposure, click and close.
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (listener != null) {
                            listener.onADExposure();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (listener != null) {
                            listener.onADClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                });
                // onADLoaded signals that showAD can now play the stored ad.
                if (listener != null) {
                    listener.onADLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    @Override
    public void showAD() {
        // showAD does nothing before a successful load or after the activity is collected, and it
        // does not clear fullScreenAd after showing.
        if (fullScreenAd != null && activityRef.get() != null) {
            //在获取到广告后展示
            fullScreenAd.showFullScreenVideoAd(activityRef.get());
        }
    }

    @Override
    public void close() {

    }

    @Override
    public void destroy() {

    }

}
