/*
 * Reacts to a radio-button change in MainActivity's boss tab group. It makes one of the activity's
 * three map fragments visible, records the choice and shows the matching boss name. Each handled
 * case builds one fragment transaction that shows one fragment and hides the other two. It then
 * commits the transaction and stores 1, 2 or 3 in MainActivity.selectedMap. All three cases then
 * reach a single setText call after the switch. The selectedMap value written here is what
 * SwitchClickListener's action 1 reads to decide which screen to open.
 */
package app.listeners;

import android.util.Log;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.a96.MainActivity;
import com.example.a96.R;

import kotlin.jvm.internal.Intrinsics;

import messages.MessageFragmentOne;
import messages.MessageFragmentThree;
import messages.MessageFragmentTwo;

public final class BossTabCheckListener implements RadioGroup.OnCheckedChangeListener {
   public final MainActivity mainActivity;

   public BossTabCheckListener(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      MainActivity activity = this.mainActivity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(group, "<anonymous parameter 0>");
      // All three fragments are read up front so every case can show one and hide the other two in
      // a single transaction.
      MessageFragmentThree thirdMapFragment = activity.thirdMapFragment;
      MessageFragmentTwo secondMapFragment = activity.secondMapFragment;
      MessageFragmentOne firstMapFragment = activity.firstMapFragment;
      TextView bossText;
      String bossName;
      // Example: checking rb_2 hides fragment one, shows fragment two and hides fragment three. It
      // then commits, sets selectedMap to 2 and stores the second boss name for the label.
      switch (checkedId) {
      case R.id.rb_1: {
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction(...)");
         transaction.show(firstMapFragment);
         transaction.hide(secondMapFragment);
         transaction.hide(thirdMapFragment);
         Log.d("dev", "1");
         transaction.commit();
         activity.selectedMap = 1;
         bossText = activity.bossText;
         // bossText is a late-initialized view, and reaching this before it is assigned throws
         // instead of setting text.
         if (bossText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvBoss");
            throw null;
         }
         bossName = "雷霆之心";
         break;
      }
      case R.id.rb_2: {
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction(...)");
         transaction.hide(firstMapFragment);
         transaction.show(secondMapFragment);
         transaction.hide(thirdMapFragment);
         Log.d("dev", "2");
         transaction.commit();
         activity.selectedMap = 2;
         bossText = activity.bossText;
         if (bossText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvBoss");
            throw null;
         }
         bossName = "极寒幽魂";
         break;
      }
      case R.id.rb_3: {
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction(...)");
         transaction.hide(firstMapFragment);
         transaction.hide(secondMapFragment);
         transaction.show(thirdMapFragment);
         Log.d("dev", "3");
         transaction.commit();
         activity.selectedMap = 3;
         bossText = activity.bossText;
         if (bossText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvBoss");
            throw null;
         }
         bossName = "火神";
         break;
      }
      // Any other checked id leaves the fragments, selectedMap and the label as they were.
      default:
         return;
      }
      // Only reached from the three handled cases, each of which has set both bossText and
      // bossName.
      bossText.setText(bossName);
   }
}
