/*
 * Contract for reward video ads: load, which may be flagged as a preload, then show, then destroy,
 * with events going to the listener set here.
 */
package adapter;

import com.zh.pocket.ads.reward_video.RewardVideoADListener;

public interface RewardVideoAdApi {

    /**
     * 加载广告
     */
    void loadAD(Boolean isPreload);

    /**
     * 展示广告
     */
    void showAD();

    /**
     * 销毁
     */
    void destroy();

    void setRewardVideoADListener(RewardVideoADListener listener);
}
