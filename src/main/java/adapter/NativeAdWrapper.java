/*
 * Base for the native ad adapters. It holds the listener, a weak reference to the activity, the ad
 * code id, and the container that subclasses render into.
 */
package adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.nativ.NativeADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class NativeAdWrapper implements NativeAdApi {

    public NativeADListener adListener;
    public Reference<Activity> activityRef;
    public String codeId;
    public ViewGroup container;

    public NativeAdWrapper(Activity activity, String codeId, ViewGroup container) {
        // A weak reference keeps a pending ad from holding the activity alive, so subclasses check
        // get() for null before each use.
        this.activityRef = new WeakReference<>(activity);
        this.codeId = codeId;
        this.container = container;
    }

    @Override
    public void setNativeADListener(NativeADListener listener) {
        // A listener set after loadAD still receives later events, because callbacks read this
        // field when they fire.
        this.adListener = listener;
    }
}
