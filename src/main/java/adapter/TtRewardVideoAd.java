/*
 * Loads and shows a TTAdSdk reward video behind BaseRewardVideoAd, always constructed with
 * autoPlay true. loadAD builds an AdSlot for codeId with the AdConfigSource accepted size, user id
 * "pocket", orientation 1 and the preload type. The loaded ad is kept in rewardVideoAd before
 * onADLoaded is sent. showAD attaches the interaction listener only at show time and then plays
 * the ad on the held activity. Events are forwarded as show, click, close, completion, skip,
 * failure and reward.
 */
package adapter;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.error.ADError;

public final class TtRewardVideoAd extends BaseRewardVideoAd {

    public TTRewardVideoAd rewardVideoAd;

    public TtRewardVideoAd(Activity activity, String codeId) {
        super(activity, codeId, true);
    }

    @Override
    public final void loadAD(Boolean autoPlay) {
        // If the activity has been collected, the load is skipped without any listener call.
        if (activityRef.get() != null) {
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
            AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(AdConfigSource.getAcceptedWidth(), AdConfigSource.getAcceptedHeight()).setUserID("pocket").setOrientation(1).setAdLoadType(TTAdLoadType.PRELOAD).build();
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    RewardVideoADListener listener = TtRewardVideoAd.this.listener;
                    if (listener != null) {
                        listener.onFailed(new ADError(code, msg));
                    }
                }
                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    // The ad is stored before onADLoaded, so calling showAD from inside onADLoaded
                    // finds it.
                    rewardVideoAd = ad;
                    if (listener != null) {
                        listener.onADLoaded();
                    }
                }
                @Override
                public void onRewardVideoCached() {
                    // Both cached overloads forward onVideoCached, and neither checks whether the
                    // other already did.
                    if (listener != null) {
                        listener.onVideoCached();
                    }
                }
                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {
                    if (listener != null) {
                        listener.onVideoCached();
                    }
                }
            });
        }
    }

    @Override
    public final void showAD() {
        // Nothing happens until a load has delivered an ad; a missing activity also skips the
        // show, with no listener call.
        if (rewardVideoAd == null) {
            return;
        }
        if (activityRef.get() != null) {
            // A new interaction listener replaces the old one on each showAD call; its events use
            // the listener field as it is when each event fires.
            rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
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
                public void onVideoError() {
                    if (listener != null) {
                        // A playback error is reported as the fixed ADError.VIDEO_ERROR rather
                        // than an SDK code.
                        listener.onFailed(ADError.VIDEO_ERROR);
                    }
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    if (listener != null) {
                        // onReward fires only when rewardVerify is true; the amount, name and
                        // error details are dropped.
                        if (rewardVerify) {
                            listener.onReward();
                        }
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (listener != null) {
                        listener.onSkippedVideo();
                    }
                }

                // Left empty, so reward notices come only from onRewardVerify.
                @Override
                public void onRewardArrived(boolean rewardValid, int rewardType, Bundle extraInfo) {

                }
            });
            rewardVideoAd.showRewardVideoAd(activityRef.get());
        }

    }

    @Override
    public final void destroy() {

    }
}
