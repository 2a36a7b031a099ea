/*
 * Common state for banner adapters: the activity held weakly so the ad does not keep it alive, the
 * code id passed to the ad request, and the listener that subclasses' loadAD implementations
 * notify.
 */
package adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.banner.BannerADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseBannerAd {

    public Reference<Activity> activityRef;
    public String codeId;
    public BannerADListener listener;

    public BaseBannerAd(Activity activity, String codeId) {
        this.activityRef = new WeakReference<>(activity);
        this.codeId = codeId;
    }

    public void setBannerADListener(BannerADListener listener) {
        this.listener = listener;
    }

    public abstract void loadAD(ViewGroup container);

}
