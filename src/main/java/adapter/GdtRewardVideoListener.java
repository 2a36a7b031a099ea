/*
 * Forwards each reward video SDK event to the listener of the owning GdtRewardVideoAd.
 * owner.listener is read when each event fires, so a listener set or replaced after loading still
 * receives later events. Every callback does nothing while no listener is set. The reward map is
 * dropped, so onReward carries no amount or name.
 */
package adapter;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

import java.util.Map;

public final class GdtRewardVideoListener implements RewardVideoADListener {

    public final GdtRewardVideoAd owner;


    public GdtRewardVideoListener(GdtRewardVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onADLoad() {
        if (owner.listener != null) {
            owner.listener.onADLoaded();
        }
    }

    @Override
    public final void onADClick() {
        if (owner.listener != null) {
            owner.listener.onADClicked();
        }
    }

    @Override
    public final void onADExpose() {
        if (owner.listener != null) {
            owner.listener.onADExposure();
        }
    }

    @Override
    public final void onADClose() {
        if (owner.listener != null) {
            owner.listener.onADClosed();
        }
    }

    @Override
    public final void onVideoCached() {
        if (owner.listener != null) {
            owner.listener.onVideoCached();
        }
    }

    @Override
    public final void onADShow() {
        if (owner.listener != null) {
            owner.listener.onADShow();
        }
    }

    @Override
    public final void onVideoComplete() {
        if (owner.listener != null) {
            owner.listener.onVideoComplete();
        }
    }

    @Override
    public final void onReward(Map<String, Object> map) {
        if (owner.listener != null) {
            owner.listener.onReward();
        }
    }

    @Override
    public final void onError(AdError adError) {
        if (owner.listener != null) {
            // The SDK's error code and message are copied into an ADError; the SDK error object
            // itself is not passed on.
            owner.listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
        }
    }
}
