/*
 * Reward-video ad listener that shows the ad once it loads and logs success, and failure together
 * with its error. The reward and all other callbacks are ignored, so watching this ad changes no
 * state.
 */
package app.listeners;

import android.util.Log;

import com.zh.pocket.ads.reward_video.RewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.error.ADError;

import kotlin.jvm.internal.Ref;

public final class RewardAdLogListener implements RewardVideoADListener {
   public final Ref.ObjectRef<RewardVideoAD> adHolder;

   public RewardAdLogListener(Ref.ObjectRef<RewardVideoAD> adHolder) {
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
      // Relies on adHolder.element being assigned before loadAD, which SwitchClickListener does.
      adHolder.element.showAD();
   }

   @Override
   public final void onADShow() {
   }

   @Override
   public final void onFailed(ADError error) {
      Log.d("dev", "onFailed, " + error);
   }

   @Override
   public final void onReward() {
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
