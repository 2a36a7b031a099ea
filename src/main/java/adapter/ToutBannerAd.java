/*
 * Requests one express banner sized to the container and hands the result to
 * TTBannerExpressListener, which renders it into that same container.
 */
package adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.lang.ref.Reference;

public final class ToutBannerAd extends BaseBannerAd {

    public ToutBannerAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void loadAD(ViewGroup container) {
        Reference<Activity> ref = activityRef;
        // No live activity means no request and no listener call.
        if (ref == null || ref.get() == null) {
            return;
        }

        // The slot asks for one ad with deep links allowed, at the container's current pixel width
        // and height passed through AdConfigSource.toDp; a container not yet laid out measures 0
        // by 0, so toDp receives 0.
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activityRef.get());
        //模板广告请求的参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(AdConfigSource.toDp(container.getWidth()), AdConfigSource.toDp(container.getHeight()))//期望模板广告view的size,单位dp
                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次广告请求为预加载
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTBannerExpressListener(this, container));
    }

}
