/*
 * Loads and shows a full-screen video ad from whichever network the server picks. loadAD sends the
 * ad id and the last source to "ad/info", stores an adapter chosen by the returned source in
 * fullscreenVideoAd, wraps its callbacks so they reach this object's listener, and starts its load
 * with the caller's show flag. The first adapter failure triggers one new request instead of
 * reaching the listener; later failures are forwarded. showAD acts only once a response has
 * produced an adapter, so loadAD has to come first. The fields source, isRetried and
 * fullscreenVideoAd are the state shared between the load, the retry and the show.
 */
package com.zh.pocket.ads.fullscreen_video;

import adapter.AdConfigHolder;
import adapter.AdSdkHolder;
import adapter.BaseFullscreenVideoAd;
import adapter.FullscreenVideoAdApi;
import adapter.GdtFullscreenVideoAd;
import adapter.HttpClient;
import adapter.KsFullScreenAd;
import adapter.TtFullscreenVideoAd;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoRequestBean;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

public class FullscreenVideoAD extends BaseFullscreenVideoAd {
    /**
     * Replaced on each successful info response, and set to null when the network's id is empty,
     * in which case a later showAD does nothing.
     */
    private FullscreenVideoAdApi fullscreenVideoAd;
    /**
     * Starts at -1; each response overwrites it, and the next request, the retry included, sends
     * it back.
     */
    private int source  = -1;
    /**
     * Only ever set to true, so an instance retries once in its lifetime, not once per loadAD.
     */
    private boolean isRetried  = false;

    public FullscreenVideoAD(Activity activity, String codeId) {
        super(activity, codeId);
    }

    public void loadAD() {
        // Passes isNeedShow false through to the adapter; showing is then left to a later showAD
        // call.
        loadAD(false);
    }

    @Override
    public void loadAD(Boolean isNeedShow) {
        AdInfoRequestBean adInfoRequestBean = new AdInfoRequestBean();
        // adId, activityRef and listener come from BaseFullscreenVideoAd.
        adInfoRequestBean.setAdsense_id(adId);
        adInfoRequestBean.setSource(source);
        HttpClient.getInstance().request("ad/info", adInfoRequestBean,
                new RequestCallback<AdInfoResponseBean>() {
                    @Override
                    public void onSuccess(AdInfoResponseBean responseBean) {
                        // A null bean or a missing activity ends in AD_INFO_FAILED without a retry
                        // and leaves fullscreenVideoAd as it was.
                        if (responseBean != null && activityRef.get() != null){
                            source = responseBean.getSource();
                            // 确保广告工具单例已创建
                            if (AdSdkHolder.instance == null) {
                                // Second null check under the class lock, so responses that both
                                // saw null create only one holder.
                                synchronized (AdSdkHolder.class) {
                                    if (AdSdkHolder.instance == null) {
                                        AdSdkHolder.instance = new AdSdkHolder();
                                    }
                                }
                            }
                            int adSource = responseBean.getSource();
                            Activity activity = activityRef.get();
                            // Mapping below: a null or empty id gives null; source 1 gives
                            // GdtFullscreenVideoAd, 3 gives KsFullScreenAd, and any other value,
                            // e.g. 2 or -1, gives TtFullscreenVideoAd.
                            String adPostId = AdConfigHolder.getSourceIdById(adId, adSource);
                            // 广告源：1 腾讯，3 快手，其余为头条
                            fullscreenVideoAd =
                                    TextUtils.isEmpty(adPostId) ? null
                                    : adSource == 1 ? new GdtFullscreenVideoAd(activity, adPostId)
                                    : adSource == 3 ? new KsFullScreenAd(activity, adPostId)
                                    : new TtFullscreenVideoAd(activity, adPostId);
                            if (fullscreenVideoAd != null) {
                                // Every callback reads listener when it fires and drops the event
                                // if it is null, so a listener set after loadAD still gets later
                                // events.
                                fullscreenVideoAd.setFullscreenVideoADListener(new FullscreenVideoADListener() {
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
                                    public void onADShow() {
                                        if (listener != null) {
                                            listener.onADShow();
                                        }
                                    }

                                    @Override
                                    public void onFailed(ADError error) {
                                        // Until the retry's response arrives, fullscreenVideoAd
                                        // still points at the adapter that failed.
                                        if (!isRetried) {
                                            Log.d("PocketSdk", "全屏视频广告加载失败，加载第二家广告（正常展示广告可忽略）。具体加载失败原因：" + error.toString());
                                            isRetried = true;
                                            // Calling loadAD with the same show flag starts over
                                            // from the info request, and the new adapter replaces
                                            // fullscreenVideoAd when it succeeds.
                                            loadAD(isNeedShow);
                                        } else {
                                            if (listener != null) {
                                                listener.onFailed(error);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onPreload() {
                                        if (listener != null) {
                                            listener.onPreload();
                                        }
                                    }

                                    @Override
                                    public void onSkippedVideo() {
                                        if (listener != null) {
                                            listener.onSkippedVideo();
                                        }
                                    }

                                    @Override
                                    public void onSuccess() {
                                        if (listener != null) {
                                            listener.onSuccess();
                                        }
                                    }

                                    @Override
                                    public void onVideoCached() {
                                        if (listener != null) {
                                            listener.onVideoCached();
                                        }
                                    }

                                    @Override
                                    public void onVideoComplete() {
                                        if (listener != null) {
                                            listener.onVideoComplete();
                                        }
                                    }
                                });

                                // isNeedShow is passed through unchanged, and what it does is up
                                // to the adapter.
                                fullscreenVideoAd.loadAD(isNeedShow);
                            } else {
                                // fullscreenVideoAd is null here, so a later showAD does nothing.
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
                        // A failed info request is reported at once and does not use the retry.
                        if (listener != null) {
                            listener.onFailed(ADError.AD_INFO_FAILED);
                        }
                    }
                });

    }

    @Override
    public void showAD(Activity activity) {
        // Without an adapter this returns silently; the activity given here, not activityRef, is
        // what the adapter receives.
        if (fullscreenVideoAd != null) {
            fullscreenVideoAd.showAD(activity);
        }
    }

    public void destroy() {

    }
}
