/*
 * Handles reward-video ad callbacks for LoginActivity: the ad is shown as soon as it loads. When
 * the reward is granted, a toast appears and a LoginFollowUpTask with action 2 runs on a new
 * thread. Failure and success are only logged, and the other callbacks do nothing.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.example.a96.LoginActivity;
import com.zh.pocket.ads.reward_video.RewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.error.ADError;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LoginRewardListener implements RewardVideoADListener {
   public final LoginActivity activity;
   /**
    * Holds the ad created in SwitchClickListener's action 0. Its element is set before loadAD, so
    * it is non-null when onADLoaded runs.
    */
   public final Ref.ObjectRef<RewardVideoAD> adHolder;

   public LoginRewardListener(LoginActivity activity, Ref.ObjectRef<RewardVideoAD> adHolder) {
      this.activity = activity;
      this.adHolder = adHolder;
   }

   @Override
   public final void onADClicked() {
   }

   @Override
   public final void onADClosed() {
   }

   @Override
   public final void onADExposure() {
   }

   @Override
   public final void onADLoaded() {
      adHolder.element.showAD();
   }

   @Override
   public final void onADShow() {
   }

   @Override
   public final void onFailed(ADError error) {
      Log.d("dev", "onFailed");
   }

   @Override
   public final void onReward() {
      LoginActivity activity = this.activity;
      LoginActivity instance = activity.instance;
      if (instance == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mContext");
         throw null;
      }

      Toast.makeText(instance, "登录成功", Toast.LENGTH_SHORT).show();
      // The follow-up task runs on its own thread rather than the callback's thread.
      new Thread(new LoginFollowUpTask(activity, 2)).start();
   }

   @Override
   public final void onSkippedVideo() {
   }

   @Override
   public final void onSuccess() {
      Log.d("dev", "onSuccess");
   }

   @Override
   public final void onVideoCached() {
   }

   @Override
   public final void onVideoComplete() {
   }
}
