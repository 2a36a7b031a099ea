/*
 * Banner ad callbacks; KsBannerAd calls only onFailed, wrapping the loader's code and message.
 */
package com.zh.pocket.ads.banner;

import com.zh.pocket.error.ADError;

/**
 * banner广告事件监听
 */
public interface BannerADListener {
    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onADLoaded();

    void onFailed(ADError error);

    void onSuccess();
}
