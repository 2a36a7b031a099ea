/*
 * Subclasses implement init() to build their views and read the screen size through the two
 * ScreenSize delegates, each of which caches its DisplayUtils value in its own field.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.screen.DisplayUtils;

import com.example.a96.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Screen with the map layout: onCreate sets it and calls init(), between the onPrepare() and
 * onRelease() hooks of the screen's life. The screen size in pixels is read once, on first use.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * These property references are passed to getValue, which never reads its argument, so the
     * entries only label which delegate is meant.
     */
    public static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(BaseActivity.class, "widthPixels", "getWidthPixels()I", 0)),
            Reflection.property1(new PropertyReference1Impl(BaseActivity.class, "heightPixels", "getHeightPixels()I", 0))
    };
    public final ScreenSize widthPixelsDelegate = new ScreenSize(true);
    public final ScreenSize heightPixelsDelegate = new ScreenSize(false);

    public abstract void init();

    public void onPrepare() {
    }

    public void onRelease() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView, so a subclass's onPrepare cannot look up views from the
        // map layout yet.
        onPrepare();
        setContentView(R.layout.activity_map);
        init();
    }

    @Override
    public void onDestroy() {
        onRelease();
        super.onDestroy();
    }

    public final class ScreenSize {
        public final boolean width;
        public Integer value;

        public ScreenSize(boolean width) {
            this.width = width;
        }

        /**
         * The size is read on the first call and kept, so later calls return that first value even
         * if the display changes.
         */
        public Integer getValue(KProperty<?> property) {
            if (value == null) {
                value = width ? DisplayUtils.getScreenWidth(BaseActivity.this) : DisplayUtils.getScreenHeight(BaseActivity.this);
            }
            return value;
        }
    }
}
