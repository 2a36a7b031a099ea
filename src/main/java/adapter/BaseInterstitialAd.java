/*
 * Common state for InterstitialAd adapters: a weak reference to the activity, which subclasses
 * must check for a cleared value before use, the code id, and the listener set through
 * setInterstitialADListener that subclasses notify.
 */
package adapter;

import android.app.Activity;

import com.zh.pocket.ads.interstitial.InterstitialADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseInterstitialAd implements InterstitialAd {

    public Reference<Activity> activityRef;

    public String codeId;

    public InterstitialADListener listener;

    public BaseInterstitialAd(Activity activity, String codeId) {
        this.activityRef = new WeakReference<>(activity);
        this.codeId = codeId;
    }

    @Override
    public void setInterstitialADListener(InterstitialADListener listener) {
        this.listener = listener;
    }
}
