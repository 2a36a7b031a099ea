/*
 * Starts the ad SDKs and keeps their config current: initSDK stores the application, initializes
 * GDTAdSdk, TTAdSdk and KsAdSDK for each source whose app id is non-empty if a config is already
 * held, and registers one foreground listener. It then sends the channel to "medium/config". On
 * success the response is written as JSON to preferences under "ad_config", set as
 * AdConfigHolder.config, and the SDKs are initialized again from it. AdConfigHolder.config is the
 * state shared across these steps, read through getAppIdBySource for each source.
 */
package com.zh.pocket;

import adapter.ActivityLifecycleTracker;
import adapter.ActivityStack;
import adapter.AdConfigHolder;
import adapter.AdConfigSource;
import adapter.AdPrefsHolder;
import adapter.AppContextHolder;
import adapter.HttpClient;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.ConfigRequestBean;
import com.zh.pocket.api.bean.ConfigResponseBean;
import com.zh.pocket.utils.ActivityFrontBackProcessor;

import java.util.ArrayList;

public class PocketSdk {

    /**
     * The one front/back listener, so that a later initSDK finds it already added.
     */
    private static final ActivityStack.ForegroundListener foregroundListener = new ActivityStack.ForegroundListener() {
        @Override
        public void onForegroundChanged(boolean isForeground) {
            // Passes the flag through unchanged; ActivityFrontBackProcessor decides what a switch
            // to foreground or background does.
            ActivityFrontBackProcessor.onFrontBackChanged(isForeground);
        }
    };

    /**
     * 注册app前后台切换监听
     */
    private static void registerFrontBackListeners() {
        // The tracker is registered with the listener, once for the shared ActivityStack instance,
        // so foreground changes reach ActivityFrontBackProcessor only through it.
        Application application = AppContextHolder.getApplication();
        ActivityStack stack = ActivityStack.getInstance();
        // The list is read straight from the public field of the shared stack instance, so the
        // check and the add below act on that one list.
        ArrayList<ActivityStack.ForegroundListener> listeners = stack.foregroundListeners;
        // contains uses equals, which the anonymous listener does not override, so it matches only
        // this static instance; on a repeated call both the tracker registration and the add are
        // skipped, so callbacks are not doubled.
        if (!listeners.contains(foregroundListener)) {
            // The tracker is registered before the listener is added; the two happen together or
            // not at all.
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(stack));
            listeners.add(foregroundListener);
        }
    }

    /**
     * 初始化广告sdk
     */
    public static void initSdks(Context context) {
        // Used by the config callback in initSDK; it only delegates to initAdSdks, which reads
        // whatever config AdConfigHolder holds at call time.
        initAdSdks(context);
    }

    /**
     * 初始化头条，腾讯，快手sdk
     */
    private static void initAdSdks(Context context) {
        // 广告源：1 腾讯，2 头条，3 快手
        if (!TextUtils.isEmpty(AdConfigHolder.getAppIdBySource(1))) {
            // Each source is checked on its own: TextUtils.isEmpty is true for null or "", so a
            // source without an app id is skipped while the others still start, e.g. ids for
            // sources 1 and 3 only start GDTAdSdk and KsAdSDK.
            GDTAdSdk.init(context, AdConfigHolder.getAppIdBySource(1));
        }
        if (!TextUtils.isEmpty(AdConfigHolder.getAppIdBySource(2))) {
            // The builder gets its app id and texture view setting here, and the same builder is
            // finished below once the app name is known.
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    .appId(AdConfigHolder.getAppIdBySource(2))
                    .useTextureView(true);
            // 读取应用名称
            String appName;
            synchronized (AdConfigSource.class) {
                try {
                    // When the manifest label is a literal string rather than a resource, labelRes
                    // is 0 and getString throws, so the catch leaves appName null.
                    int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
                    appName = context.getResources().getString(labelRes);
                } catch (Exception e) {
                    // Any failure in the lookup is printed and swallowed; TTAdSdk is still
                    // initialized, just without an app name.
                    e.printStackTrace();
                    appName = null;
                }
            }
            // titleBarTheme receives 1 and directDownloadNetworkType receives 4, passed as they
            // stand.
            TTAdConfig ttadConfig = builder
                    .appName(appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(false)
                    .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                    .supportMultiProcess(false)
                    .build();
            //初始化
            TTAdSdk.init(context, ttadConfig, new TTAdSdk.InitCallback() {
                // Both callbacks are empty, so neither success nor the fail code and message is
                // logged or passed on.
                @Override
                public void success() {
                }
                @Override
                public void fail(int code, String msg) {
                }
            });
        }

        if (!TextUtils.isEmpty(AdConfigHolder.getAppIdBySource(3))) {
            SdkConfig config = new SdkConfig.Builder()
                    .appId(AdConfigHolder.getAppIdBySource(3))
                    .showNotification(true)
                    .debug(false)
                    .build();
            // Unlike the TTAdSdk setup, this config carries no app name.
            KsAdSDK.init(context, config);
        }
    }

    /**
     * 初始化广告sdk，并从服务端更新广告配置
     */
    public static void initSDK(Context context, String appId, String channel) {
        // The app's first call: the holders and adapters read the context from here on.
        AppContextHolder.application = (Application) context.getApplicationContext();
        //已有广告配置时先初始化各广告sdk
        if (AdConfigHolder.config != null) {
            // With a config already held, the SDKs start now from it, before the request; if the
            // request succeeds, onSuccess runs initSdks again with the new config, so each SDK
            // init can be called twice in one initSDK call.
            initAdSdks(context);
        }

        // Front/back listeners are registered on the first call, whether or not a config exists.
        registerFrontBackListeners();

        //更新广告配置信息
        HttpClient.getInstance().request("medium/config", new ConfigRequestBean(channel),
                new RequestCallback<ConfigResponseBean>() {
            @Override
            public void onSuccess(ConfigResponseBean configBean) {
                // The response bean is serialized back to JSON with a fresh Gson, so the stored
                // text mirrors the fields of ConfigResponseBean.
                String json = new Gson().toJson(configBean);
                if (!TextUtils.isEmpty(json)) {
                    // Lazy creation of the prefs holder: the second null check inside the class
                    // lock keeps two callbacks that both saw null from each building one.
                    if (AdPrefsHolder.instance == null) {
                        synchronized (AdPrefsHolder.class) {
                            if (AdPrefsHolder.instance == null) {
                                AdPrefsHolder.instance = new AdPrefsHolder();
                            }
                        }
                    }
                    // SharedPreferences.apply writes to disk asynchronously, so "ad_config" may
                    // not be persisted yet when the next line runs.
                    AdPrefsHolder.instance.prefs.edit().putString("ad_config", json).apply();
                }
                // The config is replaced even when json was empty, so AdConfigHolder holds the
                // latest response bean that the SDK init below reads.
                AdConfigHolder.config = configBean;
                // Uses the context captured from the initSDK call, not the stored application.
                initSdks(context);
                Log.d("PocketSdk", "广告sdk初始化成功");
            }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failure is only logged; any config and SDKs set up earlier stay as they
                        // were and nothing retries.
                        Log.e("PocketSdk", "广告sdk初始化失败：" + e.getMessage());
                    }
                });
    }
}
