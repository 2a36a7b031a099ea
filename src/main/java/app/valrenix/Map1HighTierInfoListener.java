/*
 * Click listener that writes one of three Map1 bosses into tvName, as lines for name, HP,
 * difficulty and description, and stores the matching selection in the activity's counter.
 * Together with Map1LowTierInfoListener it covers counter values 1 to 5, and this class sets the
 * odd ones.
 */
package app.valrenix;

import android.view.View;
import android.widget.TextView;

import com.example.a96.maps.Map1Activity;

public final class Map1HighTierInfoListener implements View.OnClickListener {

    public final int variant;
    public final TextView tvName;
    public final Map1Activity activity;

    public Map1HighTierInfoListener(TextView tvName, Map1Activity activity, int variant) {
        this.variant = variant;
        this.tvName = tvName;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Variant 0 gives counter 1 and variant 1 gives 3; any other value, such as 2 or -1, falls
        // to default and gives 5.
        switch (this.variant) {
            case 0:
                this.tvName.setText("豪炎\n生命值 : 80000\n难度 : 普通\n简介 : 不难");
                this.activity.counter = 1;
                return;
            case 1:
                this.tvName.setText("魔龙卡洛斯\n生命值 : 120000\n难度 : 中等\n简介 : 有点难");
                this.activity.counter = 3;
                return;
            default:
                this.tvName.setText("火神\n生命值 : 240000\n难度 : 炼狱\n简介 : 难到手机变卡");
                this.activity.counter = 5;
        }
    }
}
