/*
 * Wraps the TTAdSdk fullscreen video flow behind BaseFullscreenVideoAd. loadAD builds an AdSlot
 * for adId with the accepted size from AdConfigSource, orientation 1 and the preload type, then
 * asks a TTAdNative made from the activity to load it. On success the ad is stored in
 * fullscreenVideoAd and given an interaction listener that forwards show, click, close, completion
 * and skip; only then is onADLoaded sent. showAD plays the most recently stored ad on the activity
 * it is given.
 */
package adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.error.ADError;

public final class TtFullscreenVideoAd extends BaseFullscreenVideoAd {

    public TTFullScreenVideoAd fullscreenVideoAd;

    public TtFullscreenVideoAd(Activity activity, String adId) {
        super(activity, adId);
    }

    @Override
    public final void loadAD(Boolean isVideoPlay) {
        // If the activity has been collected, the load ends quietly with no listener call.
        if (activityRef.get() == null) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                // 期望宽高
                .setExpressViewAcceptedSize(AdConfigSource.getAcceptedWidth(), AdConfigSource.getAcceptedHeight())
                // 深度调起功能
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // 广告加载获取类
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
        // 广告加载监听
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            //加载失败
            @Override
            public void onError(int code, String msg) {
                FullscreenVideoADListener listener = TtFullscreenVideoAd.this.listener;
                if (listener != null) {
                    listener.onFailed(new ADError(code, msg));
                }
            }

            // 广告加载成功
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                //广告类先设置监听。
                fullscreenVideoAd = ttFullScreenVideoAd;
                // The interaction listener is set before onADLoaded is sent, so a caller that
                // shows the ad from onADLoaded already has its events wired.
                fullscreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // listener here is the inherited field, read at each event, so replacing
                        // it after load redirects later events.
                        if (listener != null) {
                            listener.onADShow();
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
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (listener != null) {
                            listener.onSkippedVideo();
                        }
                    }
                });
                if (listener != null) {
                    listener.onADLoaded();
                }
            }

            // Only the overload that passes the ad reports onVideoCached; this one does nothing.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (listener != null) {
                    listener.onVideoCached();
                }
            }
        });
    }

    @Override
    public final void showAD(Activity activity) {
        // The field is copied to a local so the null check and the call see the same ad. Before a
        // successful load this does nothing, and a later load replaces the stored ad.
        TTFullScreenVideoAd fullscreenVideoAd = this.fullscreenVideoAd;
        if (fullscreenVideoAd != null) {
            fullscreenVideoAd.showFullScreenVideoAd(activity);
        }
    }
}
