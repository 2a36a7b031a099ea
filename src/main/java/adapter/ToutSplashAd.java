/*
 * Starts a splash request sized to the screen and leaves display to TTSplashListener, which places
 * the loaded view in the given container and reports events to this object's listener.
 */
package adapter;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.lang.ref.Reference;

/**
 * 穿山甲SDK开屏
 */
public final class ToutSplashAd extends SplashAdWrapper {

    public ToutSplashAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void show(ViewGroup container) {
        Reference<Activity> ref = activityRef;
        // No live activity means no request and no listener call.
        if (ref == null || ref.get() == null) {
            return;
        }

        // The ad native object is created from the live activity, while the screen size below is
        // read through the application context.
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        //创建TTAdNative对象，用于调用广告请求接口
        TTAdNative ttAdNative = ttAdManager.createAdNative(activityRef.get());
        //创建开屏广告请求参数AdSlot
        final AdSlot.Builder builder = new AdSlot.Builder();
        builder.setCodeId(codeId);
        //开屏图片尺寸取屏幕宽高，取不到时为0
        WindowManager widthWindowManager = (WindowManager) AppContextHolder.getContext().getSystemService("window");
        // Height starts at 0 and width is set to 0 in the else branch, so either side stays 0 when
        // no window manager is returned.
        int screenHeight = 0;
        int screenWidth;
        if (widthWindowManager != null) {
            Display display = widthWindowManager.getDefaultDisplay();
            Point size = new Point();
            // getSize fills the display size in pixels, so a 1080 by 2340 display yields
            // screenWidth 1080 and, below, screenHeight 2340.
            display.getSize(size);
            screenWidth = size.x;
        } else {
            screenWidth = 0;
        }
        WindowManager heightWindowManager = (WindowManager) AppContextHolder.getContext().getSystemService("window");
        if (heightWindowManager != null) {
            Display display = heightWindowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        }
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        ttAdNative.loadSplashAd(builder.
                setImageAcceptedSize(screenWidth, screenHeight)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build(), new TTSplashListener(this, container), 4000);
    }

}
