/*
 * Common state for RewardVideoAdApi adapters: a weakly held activity that may be cleared before
 * use, the code id, an autoPlay flag kept for subclasses to read, and the listener subclasses
 * report events to.
 */
package adapter;

import android.app.Activity;

import com.zh.pocket.ads.reward_video.RewardVideoADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseRewardVideoAd implements RewardVideoAdApi {

    public Reference<Activity> activityRef;

    public boolean autoPlay;

    public String codeId;

    public RewardVideoADListener listener;

    public BaseRewardVideoAd(Activity activity, String codeId, boolean autoPlay) {
        this.activityRef = new WeakReference<>(activity);
        this.codeId = codeId;
        this.autoPlay = autoPlay;
    }

    @Override
    public void setRewardVideoADListener(RewardVideoADListener listener) {
        this.listener = listener;
    }

}
