package widgets;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.a96.R;

public final class ButtonFactory {
    /**
     * A start button of the given size in pixels, its word in the given colour.
     */
    public static Button createButton(Context context, int width, int height, int color) {
        Button view = new Button(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.setText(R.string.start);
        view.setTextColor(color);
        return view;
    }
}
