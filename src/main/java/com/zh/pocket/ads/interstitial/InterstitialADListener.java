/*
 * Interstitial ad callbacks covering load, exposure, click and close, with failures reported as an
 * ADError.
 */
package com.zh.pocket.ads.interstitial;

import com.zh.pocket.error.ADError;

/**
 * 插屏广告事件监听
 */
public interface InterstitialADListener {
    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onADLoaded();

    void onFailed(ADError error);

    void onSuccess();
}
