/*
 * Fullscreen video ad callbacks, from loading and caching through showing, skipping or completing
 * to closing, with onFailed carrying an ADError.
 */
package com.zh.pocket.ads.fullscreen_video;

import com.zh.pocket.error.ADError;

/**
 * 全屏视频广告事件监听
 */
public interface FullscreenVideoADListener {
    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onADLoaded();

    void onADShow();

    void onFailed(ADError error);

    void onPreload();

    void onSkippedVideo();

    void onSuccess();

    void onVideoCached();

    void onVideoComplete();
}
