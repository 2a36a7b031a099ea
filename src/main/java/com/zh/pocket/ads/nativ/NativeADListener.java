/*
 * Native feed ad callbacks; unlike the others, exposure is reported as onADExposed, not
 * onADExposure.
 */
package com.zh.pocket.ads.nativ;

import com.zh.pocket.error.ADError;

/**
 * 信息流广告事件监听
 */
public interface NativeADListener {
    void onADClicked();

    void onADClosed();

    void onADExposed();

    void onADLoaded();

    void onFailed(ADError error);

    void onSuccess();
}
