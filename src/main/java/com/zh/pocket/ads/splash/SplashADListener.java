/*
 * Splash ad callbacks; onADTick carries the remaining milliseconds, though KsSplashAd never calls
 * it.
 */
package com.zh.pocket.ads.splash;

import com.zh.pocket.error.ADError;

/**
 * 开屏广告事件监听
 */
public interface SplashADListener {
    void onADClicked();

    void onADDismissed();

    void onADExposure();

    void onADTick(long millisUntilFinished);

    void onFailed(ADError error);
}
