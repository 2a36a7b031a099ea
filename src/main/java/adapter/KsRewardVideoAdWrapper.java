/*
 * Reward video ad built on the SDK's load manager. loadAD turns the numeric codeId into a scene
 * and requests a reward video, and KsRewardVideoLoadListener stores the result. showAD attaches an
 * interaction listener that maps the SDK's playback, reward, skip, click and dismiss events onto
 * the inherited listener, then plays the ad on the held activity.
 */
package adapter;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.zh.pocket.error.ADError;

public final class KsRewardVideoAdWrapper extends BaseRewardVideoAd {
    public KsRewardVideoAd ksRewardVideoAd;

    public KsRewardVideoAdWrapper(Activity activity, String adId) {
        super(activity, adId, true);
    }

    @Override
    public void loadAD(Boolean isPreload) {
        // Long.parseLong throws NumberFormatException for a non-numeric codeId.
        KsScene scene = new KsScene.Builder(Long.parseLong(codeId)).build();
        KsLoadManager manager = KsAdSDK.getLoadManager();
        manager.loadRewardVideoAd(scene, new KsRewardVideoLoadListener(this));
    }

    @Override
    public void showAD() {
        // Needs a loaded ad and a live activity; otherwise the show is dropped without a callback.
        if (ksRewardVideoAd == null || activityRef.get() == null) {
            return;
        }
        // The listener is re-attached on every show and replaces the earlier one.
        ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onPageDismiss() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                if (listener != null) {
                    listener.onFailed(new ADError(code, "视频播放错误"));
                }
            }

            @Override
            public void onVideoPlayEnd() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onVideoPlayStart() {
                if (listener != null) {
                    // The start of playback is what the caller sees as exposure.
                    listener.onADExposure();
                }
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
                if (listener != null) {
                    // The skip is reported, but the played duration is not passed on.
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardVerify() {
                if (listener != null) {
                    // The reward follows the SDK's reward verification, which is separate from
                    // onVideoComplete.
                    listener.onReward();
                }
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {

            }

            @Override
            public void onExtraRewardVerify(int extraRewardType) {

            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
            }
        });
        // No play config is passed.
        ksRewardVideoAd.showRewardVideoAd(activityRef.get(), null);
    }

    @Override
    public void destroy() {

    }
}
