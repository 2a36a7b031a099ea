/*
 * Contract for full-screen video ads: a load, which may be flagged as a preload, followed by a
 * show on a given activity, with events going to the listener set here.
 */
package adapter;

import android.app.Activity;

import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;

public interface FullscreenVideoAdApi {

    /**
     * 加载广告
     */
    void loadAD(Boolean isPreload);

    /**
     * 展示广告
     */
    void showAD(Activity activity);

    void setFullscreenVideoADListener(FullscreenVideoADListener listener);
}
