/*
 * Base for splash ad adapters. It holds the listener, a weak activity reference and the code id,
 * and leaves display to subclasses, which receive the container at show time rather than at
 * construction.
 */
package adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.splash.SplashADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class SplashAdWrapper {

    public SplashADListener listener;
    public Reference<Activity> activityRef;
    public String codeId;

    public SplashAdWrapper(Activity activity, String codeId) {
        // A weak reference keeps the adapter from holding the activity alive, so subclasses must
        // check get() before use.
        this.activityRef = new WeakReference<>(activity);
        this.codeId = codeId;
    }

    public void setSplashADListener(SplashADListener listener) {
        // The listener can be replaced at any time; subclasses read the field when events occur.
        this.listener = listener;
    }

    public abstract void show(ViewGroup container);
}
