package adapter;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * Rewarded video adapter. Autoplay comes from the constructor.
 */
public final class GdtRewardVideoAd extends BaseRewardVideoAd {

    public RewardVideoAD gdtRewardVideoAd;

    public GdtRewardVideoAd(Activity activity, String codeId, boolean autoPlay) {
        super(activity, codeId, autoPlay);
    }

    @Override
    public final void loadAD(Boolean autoPlay) {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        // Uses this.autoPlay from the constructor, not the loadAD argument.
        gdtRewardVideoAd = new RewardVideoAD(activityRef.get(), this.codeId, new GdtRewardVideoListener(this), this.autoPlay);
        gdtRewardVideoAd.loadAD();
    }

    @Override
    public final void showAD() {
        // Nothing is shown before a load; an ad that has already been shown is not shown again,
        // so it must be loaded anew.
        if (gdtRewardVideoAd != null && !(gdtRewardVideoAd.hasShown())) {
            gdtRewardVideoAd.showAD();
        }
    }

    @Override
    public final void destroy() {
    }
}
