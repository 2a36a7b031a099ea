/*
 * Shared click handler where action picks the behaviour and target is the object acted on. Action
 * 0 starts a reward-video ad on the login screen. Action 1 opens a map screen from MainActivity
 * according to selectedMap, gated by AdConfigSource.locked. Actions 2 and 3 show an info dialog
 * from a message fragment. Any other action starts a game from Map2Activity, following the same
 * steps as GameStartClickListener but with Map2Activity's background, boss images and Enemy
 * classes. State passes between screens through the static fields of AdConfigSource and GameState
 * rather than Intent extras.
 */
package app.listeners;

import adapter.AdConfigSource;
import adapter.BaseRewardVideoAd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.example.a96.GameActivity;
import com.example.a96.LoginActivity;
import com.example.a96.MainActivity;
import com.example.a96.R;
import com.example.a96.maps.Map1Activity;
import com.example.a96.maps.Map2Activity;
import com.zh.pocket.ads.reward_video.RewardVideoAD;

import enemy.BossEnemy;
import enemy.Enemy;
import enemy.Map2SimpleStage;
import enemy.Map2Stage;
import enemy.Map2Stage2;
import enemy.TurretEnemy;

import app.game.GameState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import messages.MessageFragmentOne;
import messages.MessageFragmentThree;

import app.screen.DisplayUtils;

public final class SwitchClickListener implements View.OnClickListener {
   // Selects which screen's click handling onClick runs
   public final int action;
   /**
    * Cast in onClick to LoginActivity for 0, MainActivity for 1, MessageFragmentOne for 2,
    * MessageFragmentThree for 3 and Map2Activity otherwise. Any other type throws
    * ClassCastException.
    */
   public final Object target;

   public SwitchClickListener(Object target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
      case 0: {
         LoginActivity activity = (LoginActivity) target;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         LoginActivity instance = activity.instance;
         if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
         }

         Toast.makeText(instance, "看完广告即可进入游戏", Toast.LENGTH_SHORT).show();
         // The ad goes into a holder before the listener is built, so LoginRewardListener can
         // reach it in onADLoaded. loadAD is called last for the same reason.
         Ref.ObjectRef adHolder = new Ref.ObjectRef<>();
         // The third constructor argument is false here and true on the MainActivity path below.
         BaseRewardVideoAd rewardAd = new RewardVideoAD(activity, "YOUR_AD_SLOT_ID", false);
         adHolder.element = rewardAd;
         rewardAd.setRewardVideoADListener(new LoginRewardListener(activity, adHolder));
         ((RewardVideoAD) adHolder.element).loadAD();
         return;
      }
      case 1: {
         MainActivity activity = (MainActivity) target;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         // Traced: selectedMap 2 with locked true clears locked and opens Map2Activity, and 3
         // opens Map1Activity the same way. With 1 and locked true, only a toast and an ad are
         // shown. With locked false, or any other value, nothing happens.
         int selectedMap = activity.selectedMap;
         if (selectedMap != 1) {
            Intent intent;
            if (selectedMap != 2) {
               // locked is cleared before launching, so a later tap returns here until locked is
               // true again.
               if (selectedMap != 3 || !AdConfigSource.locked) {
                  return;
               }
               AdConfigSource.locked = false;
               intent = new Intent(activity, Map1Activity.class);
            } else {
               if (!AdConfigSource.locked) {
                  return;
               }
               AdConfigSource.locked = false;
               intent = new Intent(activity, Map2Activity.class);
            }
            activity.startActivity(intent);
         } else if (AdConfigSource.locked) {
            Toast.makeText(activity, "这张图太难了，先不给你们玩哦.", Toast.LENGTH_SHORT).show();
            Ref.ObjectRef adHolder = new Ref.ObjectRef<>();
            BaseRewardVideoAd rewardAd = new RewardVideoAD(activity, "YOUR_AD_SLOT_ID", true);
            adHolder.element = rewardAd;
            rewardAd.setRewardVideoADListener(new RewardAdLogListener(adHolder));
            ((RewardVideoAD) adHolder.element).loadAD();
         }
         return;
      }
      case 2: {
         MessageFragmentOne fragment = (MessageFragmentOne) target;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         Context context = fragment.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
         }

         // Uses alert1 here and alert3 in action 3. Both inflate with a null parent and show in a
         // plain AlertDialog built on the fragment's context, which throws if unset.
         View dialogView = LayoutInflater.from(context).inflate(R.layout.alert1, null);
         Intrinsics.checkNotNullExpressionValue(dialogView, "inflate(...)");
         Context dialogContext = fragment.context;
         if (dialogContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
         }
         new AlertDialog.Builder(dialogContext).setView(dialogView).show();
         return;
      }
      case 3: {
         MessageFragmentThree fragment = (MessageFragmentThree) target;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         Context context = fragment.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
         }

         View dialogView = LayoutInflater.from(context).inflate(R.layout.alert3, null);
         Intrinsics.checkNotNullExpressionValue(dialogView, "inflate(...)");
         Context dialogContext = fragment.context;
         if (dialogContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
         }
         new AlertDialog.Builder(dialogContext).setView(dialogView).show();
         return;
      }
      default: {
         Map2Activity activity = (Map2Activity) target;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         // canStart is a one-shot gate, cleared before anything else, so a second tap cannot start
         // a second game. A counter of 0 means no boss is chosen, and nothing happens.
         if (AdConfigSource.canStart && activity.counter != 0) {
            AdConfigSource.canStart = false;
            // Set before the boss selection, so every started game gets this background even when
            // bossIndex is outside 1 to 5.
            GameState.background = DisplayUtils.loadBitmapFromAssets(activity, "backs/jhzd_back.png");
            activity.finish();
            int bossIndex = activity.counter;
            Enemy boss;
            // bossIndex 1 to 5 picks the boss image and Enemy class. Any other non-zero value
            // still starts GameActivity, with GameState.boss left at its previous value.
            if (bossIndex != 1) {
               if (bossIndex != 2) {
                  if (bossIndex != 3) {
                     if (bossIndex != 4) {
                        if (bossIndex == 5) {
                           Bitmap source = DisplayUtils.loadBitmapFromAssets(activity, "jhzdBosses/极寒幽魂.png");
                           // Halves each side, truncating: for example, a 250 by 181 image becomes
                           // 125 by 90.
                           Bitmap scaled = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * 0.5F), (int) (source.getHeight() * 0.5F), true);
                           Intrinsics.checkNotNullExpressionValue(scaled, "let(...)");
                           boss = new Map2Stage(activity, scaled);
                           GameState.boss = boss;
                        }
                     } else {
                        Bitmap source = DisplayUtils.loadBitmapFromAssets(activity, "jhzdBosses/枯萎之龙.png");
                        Bitmap scaled = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * 0.5F), (int) (source.getHeight() * 0.5F), true);
                        Intrinsics.checkNotNullExpressionValue(scaled, "let(...)");
                        boss = new Map2Stage2(activity, scaled);
                        GameState.boss = boss;
                     }
                  } else {
                     Bitmap source = DisplayUtils.loadBitmapFromAssets(activity, "jhzdBosses/寒冬诅咒.png");
                     Bitmap scaled = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * 0.5F), (int) (source.getHeight() * 0.5F), true);
                     Intrinsics.checkNotNullExpressionValue(scaled, "let(...)");
                     boss = new Map2SimpleStage(activity, scaled);
                     GameState.boss = boss;
                  }
               } else {
                  Bitmap source = DisplayUtils.loadBitmapFromAssets(activity, "jhzdBosses/冻结的贪婪者.png");
                  Bitmap scaled = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * 0.5F), (int) (source.getHeight() * 0.5F), true);
                  Intrinsics.checkNotNullExpressionValue(scaled, "let(...)");
                  // Only bossIndex 2 passes extra constructor values, here 80000 and 0, where the
                  // Map1 screen's counter 2 uses 100000 and 1.
                  boss = new TurretEnemy(activity, scaled, 80000, 0);
                  GameState.boss = boss;
               }
            } else {
               Bitmap source = DisplayUtils.loadBitmapFromAssets(activity, "jhzdBosses/冰刺.png");
               Bitmap scaled = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * 0.5F), (int) (source.getHeight() * 0.5F), true);
               Intrinsics.checkNotNullExpressionValue(scaled, "let(...)");
               boss = new BossEnemy(activity, scaled);
               GameState.boss = boss;
            }

            // GameState.background and GameState.boss are both assigned before GameActivity is
            // started.
            activity.startActivity(new Intent(activity, GameActivity.class));
         }
         // Also reached when canStart is false or counter is 0, and in those cases all state is
         // left untouched.
         return;
      }
      }
   }
}
