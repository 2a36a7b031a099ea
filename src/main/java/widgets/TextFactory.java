package widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TextFactory {
    /**
     * A centred label of the given size in pixels; the text size is in sp. The last argument is
     * taken as the callers pass it and changes nothing.
     */
    public static TextView createText(Context context, int width, int height, String text, float textSize, int color, int flags) {
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextSize(textSize);
        view.setTextColor(color);
        return view;
    }
}
