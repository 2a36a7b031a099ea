/*
 * Reward video ad callbacks; these match the fullscreen video listener, except that onPreload is
 * absent and onReward is added.
 */
package com.zh.pocket.ads.reward_video;

import com.zh.pocket.error.ADError;

/**
 * 激励视频广告事件监听
 */
public interface RewardVideoADListener {
    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onADLoaded();

    void onADShow();

    void onFailed(ADError error);

    void onReward();

    void onSkippedVideo();

    void onSuccess();

    void onVideoCached();

    void onVideoComplete();
}
