/*
 * Click listener that shows one of two Map1 bosses in tvName and stores the even selection
 * numbers, 2 or 4, in the activity's counter.
 */
package app.valrenix;

import android.view.View;
import android.widget.TextView;

import com.example.a96.maps.Map1Activity;

public final class Map1LowTierInfoListener implements View.OnClickListener {

    public final int variant;
    public final TextView tvName;
    public final Map1Activity activity;

    public Map1LowTierInfoListener(TextView tvName, Map1Activity activity, int variant) {
        this.variant = variant;
        this.tvName = tvName;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only variant 0 selects counter 2; every other value, such as 1, shows the second boss
        // and sets 4.
        switch (this.variant) {
            case 0:
                // The counter is overwritten rather than added to, so the last click decides the
                // selection.
                this.tvName.setText("龙刹\n生命值 : 100000\n难度 : 普通\n简介 : 丁点儿难");
                this.activity.counter = 2;
                return;
            default:
                this.tvName.setText("上古炎龙\n生命值 : 150000\n难度 : 困难\n简介 : 难");
                this.activity.counter = 4;
        }
    }
}
