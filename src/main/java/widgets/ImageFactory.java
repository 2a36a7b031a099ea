package widgets;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImageFactory {
    /**
     * An empty image view of the given size in pixels. The last argument is taken as the callers
     * pass it and changes nothing.
     */
    public static ImageView createImage(Context context, int width, int height, int flags) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }
}
