/*
 * One click handler type shared by three screens: action chooses which behaviour runs, and target
 * holds the object it acts on. Actions 0 and 1 inflate a layout and show it in an AlertDialog,
 * from MainActivity or from the context stored in MessageFragmentTwo. Any other action treats
 * target as Map1Activity and only proceeds when the shared AdConfigSource.canStart flag is set and
 * a boss counter is chosen. In that case it stores a background and a boss Enemy in GameState,
 * finishes the map screen and starts GameActivity.
 */
package app.listeners;

import adapter.AdConfigSource;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.example.a96.GameActivity;
import com.example.a96.MainActivity;
import com.example.a96.R;
import com.example.a96.maps.Map1Activity;

import enemy.Enemy;
import enemy.Map1LateStage;
import enemy.Map1SimpleStage;
import enemy.Map1Stage;
import enemy.Map1Stage2;
import enemy.TurretEnemy;

import app.game.GameState;

import kotlin.jvm.internal.Intrinsics;

import messages.MessageFragmentTwo;

import app.screen.DisplayUtils;

public final class GameStartClickListener implements View.OnClickListener {
   // Selects which screen's click handling onClick runs
   public final int action;
   /**
    * Must match action: MainActivity for 0, MessageFragmentTwo for 1 and Map1Activity otherwise. A
    * mismatched type fails with ClassCastException in onClick.
    */
   public final Object target;

   public GameStartClickListener(Object target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
      case 0: {
         MainActivity activity = (MainActivity) target;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         // Inflated with a null parent, so the dialog becomes the layout's container.
         View dialogView = LayoutInflater.from(activity).inflate(R.layout.alert_message, null);
         Intrinsics.checkNotNullExpressionValue(dialogView, "inflate(...)");
         new AlertDialog.Builder(activity).setView(dialogView).show();
         return;
      }
      case 1: {
         MessageFragmentTwo fragment = (MessageFragmentTwo) target;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         Context context = fragment.context;
         // The fragment's context is read twice, once for inflating and once for the builder.
         // Either read throws if the field was never assigned.
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
         }

         View dialogView = LayoutInflater.from(context).inflate(R.layout.alert2, null);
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
         Map1Activity activity = (Map1Activity) target;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         // canStart is cleared before any work, so a repeated tap on this screen does nothing
         // until the flag is true again. A counter of 0 skips everything.
         if (AdConfigSource.canStart && activity.counter != 0) {
            AdConfigSource.canStart = false;
            // The background is assigned before the boss branch, so it is set even when counter is
            // outside 1 to 5.
            GameState.background = DisplayUtils.loadBitmapFromAssets(activity, "backs/hjdl_back.png");
            // finish comes before startActivity, and the activity is still used afterwards as the
            // context for the asset loads and the Intent.
            activity.finish();
            int counter = activity.counter;
            Enemy boss;
            // counter 1 to 5 selects the boss image and Enemy class. Any other non-zero value
            // still launches GameActivity, with GameState.boss keeping its old value.
            if (counter != 1) {
               if (counter != 2) {
                  if (counter != 3) {
                     if (counter != 4) {
                        if (counter == 5) {
                           Bitmap source = DisplayUtils.loadBitmapFromAssets(activity, "hjdlBosses/火神.png");
                           // Every boss image is halved in both dimensions with filtering,
                           // truncating odd sizes. For example, a 401 by 300 source becomes 200 by
                           // 150.
                           Bitmap scaled = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * 0.5F), (int) (source.getHeight() * 0.5F), true);
                           Intrinsics.checkNotNullExpressionValue(scaled, "let(...)");
                           boss = new Map1Stage(activity, scaled);
                           GameState.boss = boss;
                        }
                     } else {
                        Bitmap source = DisplayUtils.loadBitmapFromAssets(activity, "hjdlBosses/上古炎龙.png");
                        Bitmap scaled = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * 0.5F), (int) (source.getHeight() * 0.5F), true);
                        Intrinsics.checkNotNullExpressionValue(scaled, "let(...)");
                        boss = new Map1LateStage(activity, scaled);
                        GameState.boss = boss;
                     }
                  } else {
                     Bitmap source = DisplayUtils.loadBitmapFromAssets(activity, "hjdlBosses/魔龙卡洛斯.png");
                     Bitmap scaled = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * 0.5F), (int) (source.getHeight() * 0.5F), true);
                     Intrinsics.checkNotNullExpressionValue(scaled, "let(...)");
                     boss = new Map1Stage2(activity, scaled);
                     GameState.boss = boss;
                  }
               } else {
                  Bitmap source = DisplayUtils.loadBitmapFromAssets(activity, "hjdlBosses/龙刹.png");
                  Bitmap scaled = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * 0.5F), (int) (source.getHeight() * 0.5F), true);
                  Intrinsics.checkNotNullExpressionValue(scaled, "let(...)");
                  // Only counter 2 passes extra constructor values, here 100000 and 1.
                  boss = new TurretEnemy(activity, scaled, 100000, 1);
                  GameState.boss = boss;
               }
            } else {
               Bitmap source = DisplayUtils.loadBitmapFromAssets(activity, "hjdlBosses/豪炎.png");
               Bitmap scaled = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * 0.5F), (int) (source.getHeight() * 0.5F), true);
               Intrinsics.checkNotNullExpressionValue(scaled, "let(...)");
               boss = new Map1SimpleStage(activity, scaled);
               GameState.boss = boss;
            }

            // Only reached inside the canStart check, after GameState has been written.
            activity.startActivity(new Intent(activity, GameActivity.class));
         }
         return;
      }
      }
   }
}
