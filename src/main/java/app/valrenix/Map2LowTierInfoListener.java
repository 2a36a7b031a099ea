/*
 * Click listener that shows one of two Map2 bosses in tvName and stores 2 or 4 in the activity's
 * counter, the even half of the selections numbered 1 to 5.
 */
package app.valrenix;

import android.view.View;
import android.widget.TextView;

import com.example.a96.maps.Map2Activity;

public final class Map2LowTierInfoListener implements View.OnClickListener {

    public final int variant;
    public final TextView tvName;
    public final Map2Activity activity;

    public Map2LowTierInfoListener(TextView tvName, Map2Activity activity, int variant) {
        this.variant = variant;
        this.tvName = tvName;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Variant 0 sets counter 2; any other variant, such as 1, takes the default branch, shows
        // the second boss and sets 4.
        switch (this.variant) {
            case 0:
                // The counter is overwritten rather than accumulated, so whichever boss was
                // clicked last stays selected.
                this.tvName.setText("冻结的贪婪者\n生命值 : 80000\n难度 : 普通\n简介 : 一只手打");
                this.activity.counter = 2;
                return;
            default:
                this.tvName.setText("枯萎之龙\n生命值 : 110000\n难度 : 困难\n简介 : 退化版的极寒幽魂罢了");
                this.activity.counter = 4;
        }
    }
}
