/*
 * Click listener for Map2 that writes one of three bosses' name, HP, difficulty and description
 * into tvName and sets the activity's counter to 1, 3 or 5. Map2LowTierInfoListener supplies the
 * even values, so each of the five selections comes from exactly one listener case.
 */
package app.valrenix;

import android.view.View;
import android.widget.TextView;

import com.example.a96.maps.Map2Activity;

public final class Map2HighTierInfoListener implements View.OnClickListener {

    public final int variant;
    public final TextView tvName;
    public final Map2Activity activity;

    public Map2HighTierInfoListener(TextView tvName, Map2Activity activity, int variant) {
        this.variant = variant;
        this.tvName = tvName;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Variant 0 maps to counter 1 and variant 1 to 3; every other variant, for example 2,
        // reaches default and maps to 5.
        switch (this.variant) {
            case 0:
                // The HP figure is display text only; counter is the only value handed to the
                // activity.
                this.tvName.setText("冰刺\n生命值 : 75000\n难度 : 普通\n简介 : 闭着眼睛都能打");
                this.activity.counter = 1;
                return;
            case 1:
                this.tvName.setText("寒冬诅咒\n生命值 : 90000\n难度 : 中等\n简介 : 稍微有点难打");
                this.activity.counter = 3;
                return;
            default:
                this.tvName.setText("极寒幽魂\n生命值 : 170000\n难度 : 炼狱\n简介 : 真男人就打过这个!!!");
                this.activity.counter = 5;
        }
    }
}
