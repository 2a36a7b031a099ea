/*
 * Shared base for fullscreen video ads. It keeps the ad id, the caller's listener and a weak
 * reference to the activity, so holding an ad does not keep that activity alive while subclasses
 * load and show.
 */
package adapter;

import android.app.Activity;

import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseFullscreenVideoAd implements FullscreenVideoAdApi {

    public FullscreenVideoADListener listener;
    public String adId;
    public Reference<Activity> activityRef;

    public BaseFullscreenVideoAd(Activity activity, String adId) {
        this.activityRef = new WeakReference<>(activity);
        this.adId = adId;
    }

    @Override
    public void setFullscreenVideoADListener(FullscreenVideoADListener listener) {
        this.listener = listener;
    }
}
