/*
 * Native feed subclass that passes activity, code id and content container to NativeAdWrapper;
 * loadAD, show and destroy do nothing.
 */
package adapter;

import android.app.Activity;
import android.view.ViewGroup;

public final class NativeFeedAd extends NativeAdWrapper {

    public NativeFeedAd(Activity activity, String codeId, ViewGroup contentContainer) {
        super(activity, codeId, contentContainer);
    }

    @Override
    public void loadAD() {

    }

    @Override
    public void show() {

    }

    @Override
    public void destroy() {

    }

}
