/*
 * Loads a banner through whichever ad network the server picks: loadAD sends the adsense id and
 * the last source to "ad/info", then maps the returned source to a GDT, KS or Tout adapter built
 * with that source's id from AdConfigHolder. The adapter's callbacks are forwarded to this
 * object's listener, except that the first onFailed triggers one fresh request instead. The fields
 * source and isRetried carry state between the first request and the retry. A failed request, a
 * null response, a missing activity or an empty source id each ends in a single onFailed with an
 * ADError.
 */
package com.zh.pocket.ads.banner;

import adapter.AdConfigHolder;
import adapter.AdUtilHolder;
import adapter.KsBannerAd;
import adapter.BaseBannerAd;
import adapter.GdtBannerAd;
import adapter.HttpClient;
import adapter.ToutBannerAd;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoRequestBean;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

public class BannerAD extends BaseBannerAd {
    /**
     * -1 until a response arrives; afterwards it holds the last source the server returned, which
     * the next request, the retry included, sends back.
     */
    private int source = -1;
    /**
     * Set once and never reset, so one BannerAD gets at most one retry over all its loadAD calls.
     */
    private boolean isRetried = false;

    public BannerAD(Activity activity, String codeid) {
        super(activity, codeid);
    }

    @Override
    public void loadAD(ViewGroup container) {
        // The one-argument override starts a first attempt with isSecond false.
        loadAD(container, false);
    }

    public void loadAD(final ViewGroup container, final Boolean isSecond) {
        AdInfoRequestBean adInfoRequestBean = new AdInfoRequestBean();
        // codeId, activityRef and listener come from BaseBannerAd.
        adInfoRequestBean.setAdsense_id(codeId);
        adInfoRequestBean.setSource(source);
        HttpClient.getInstance().request("ad/info", adInfoRequestBean, new RequestCallback<AdInfoResponseBean>() {

            @Override
            public void onSuccess(AdInfoResponseBean responseBean) {
                // A null bean or an activity that is no longer available ends in AD_INFO_FAILED,
                // with no retry.
                if (responseBean != null && activityRef.get() != null){
                    source = responseBean.getSource();
                    // 确保广告工具单例已创建
                    if (AdUtilHolder.instance == null) {
                        synchronized (AdUtilHolder.class) {
                            if (AdUtilHolder.instance == null) {
                                AdUtilHolder.instance = new AdUtilHolder();
                            }
                        }
                    }
                    int adSource = responseBean.getSource();
                    Activity activity = activityRef.get();
                    // The server picks the network, the slot id for that network comes from the
                    // local config, and an empty id means no adapter.
                    String adPostId = AdConfigHolder.getSourceIdById(codeId, adSource);
                    // 广告源：1 腾讯，3 快手，其余为头条
                    BaseBannerAd adapter;
                    // Example: source 1 with a non-empty id gives GdtBannerAd, 3 gives KsBannerAd,
                    // and 2 or any other value, -1 included, gives ToutBannerAd; a null or empty
                    // id gives NO_AD_ADAPTER whatever the source.
                    if (TextUtils.isEmpty(adPostId)) {
                        adapter = null;
                    } else if (adSource == 1) {
                        adapter = new GdtBannerAd(activity, adPostId);
                    } else if (adSource == 3) {
                        adapter = new KsBannerAd(activity, adPostId);
                    } else {
                        adapter = new ToutBannerAd(activity, adPostId);
                    }
                    if (adapter != null) {
                        // Each callback reads listener when the event fires, so a listener set
                        // after loadAD still receives it, and a null one drops it.
                        adapter.setBannerADListener(new BannerADListener() {
                            @Override
                            public void onADClicked() {
                                if (listener != null) {
                                    listener.onADClicked();
                                }
                            }

                            @Override
                            public void onADClosed() {
                                if (listener != null) {
                                    listener.onADClosed();
                                }
                            }

                            @Override
                            public void onADExposure() {
                                if (listener != null) {
                                    listener.onADExposure();
                                }
                            }

                            @Override
                            public void onADLoaded() {
                                if (listener != null) {
                                    listener.onADLoaded();
                                }
                            }

                            @Override
                            public void onFailed(ADError error) {
                                // On the first failure this logs and requests again, sending the
                                // failed source to "ad/info", and the failed adapter is not kept;
                                // after the retry, failures go to the listener.
                                if (!isRetried) {
                                    Log.d("PocketSdk", "banner广告加载失败，加载第二家广告（正常展示广告可忽略）。具体加载失败原因：" + error.toString());
                                    isRetried = true;
                                    loadAD(container, true);
                                } else {
                                    if (listener != null) {
                                        listener.onFailed(error);
                                    }
                                }
                            }

                            @Override
                            public void onSuccess() {
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                            }
                        });
                        // The container is handed to the adapter unchanged and is the same one the
                        // retry reuses.
                        adapter.loadAD(container);
                    } else {
                        if (listener != null) {
                            listener.onFailed(ADError.NO_AD_ADAPTER);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(ADError.AD_INFO_FAILED);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed info request is reported at once and is not retried, even while
                // isRetried is still false.
                if (listener != null) {
                    listener.onFailed(ADError.AD_INFO_FAILED);
                }
            }
        });
    }

    public void destroy() {
    }
}
