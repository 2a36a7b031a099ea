/*
 * Contract for interstitial ads: load, show, close and destroy the ad, and set the listener that
 * receives its events.
 */
package adapter;

import com.zh.pocket.ads.interstitial.InterstitialADListener;

public interface InterstitialAd {

    /**
     * 加载广告
     */
    void load(Boolean autoPlay);


    /**
     * 展示广告
     */
    void showAD();

    /**
     * 关闭插屏广告
     */
    void close();

    /**
     * 销毁插屏广告
     */
    void destroy();

    /**
     * 设置插屏广告事件监听
     */
    void setInterstitialADListener(InterstitialADListener listener);
}
