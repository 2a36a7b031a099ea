/*
 * Asks the ad/info endpoint which ad source should serve codeId, then wraps one interstitial
 * adapter for that source and forwards its events to the listener inherited from
 * BaseInterstitialAd. load sends the request. Its callback stores the returned source, looks up a
 * source id with AdConfigHolder, builds the adapter and starts its load. showAD, close and destroy
 * act on that adapter only once a response has built one, and do nothing before that. The first
 * adapter failure re-runs the whole request once, and fallbackLoaded sends any later failure
 * straight to the listener.
 */
package com.zh.pocket.ads.interstitial;

import adapter.AdConfigHolder;
import adapter.AdUtilsHolder;
import adapter.BaseInterstitialAd;
import adapter.GdtInterstitialAd;
import adapter.HttpClient;
import adapter.InterstitialAd;
import adapter.KsInterstitialAdWrapper;
import adapter.ToutInterstitialAd;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoRequestBean;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

/**
 * @Description: 插屏广告
 */
public class InterstitialAD extends BaseInterstitialAd {

    /**
     * Source from the last ad/info response, -1 until the first one arrives; it is sent back in
     * each request, so a retry's request carries the source that was just tried.
     */
    private int source = -1;
    /**
     * Adapter built by the latest successful response; each response replaces it, and it is null
     * when the source id was empty.
     */
    private InterstitialAd adProvider;
    /**
     * One-shot retry guard: set on the first adapter failure and never cleared, so an instance
     * retries at most once in its lifetime, even across separate load calls.
     */
    private boolean fallbackLoaded = false;

    public InterstitialAD(Activity activity, String codeId) {
        super(activity, codeId);
    }

    public void load() {
        // A plain load is a load that does not preload.
        load(false);
    }

    /**
     * Asks ad/info which source serves codeId, then builds and loads that source's adapter. A
     * failed request or a null response reports ADError.AD_INFO_FAILED, and an empty source id
     * reports ADError.NO_AD_ADAPTER. Neither of these starts the retry; only an adapter failure does.
     */
    @Override
    public void load(Boolean preload) {
        AdInfoRequestBean adPlaceRequest = new AdInfoRequestBean();
        adPlaceRequest.setAdsense_id(codeId);
        adPlaceRequest.setSource(source);
        HttpClient.getInstance().request("ad/info", adPlaceRequest, new RequestCallback<AdInfoResponseBean>() {
            @Override
            public void onSuccess(AdInfoResponseBean result) {
                // The activity is held weakly; once it has gone no adapter can be built, so this
                // case reports the same error as a null response.
                if (result == null || activityRef.get() == null) {
                    if (listener != null) {
                        listener.onFailed(ADError.AD_INFO_FAILED);
                    }
                    return;
                }
                source = result.getSource();
                // Creates the shared AdUtilsHolder instance once, checking again inside the lock
                // so two callbacks racing here do not both create it.
                if (AdUtilsHolder.instance == null) {
                    synchronized (AdUtilsHolder.class) {
                        if (AdUtilsHolder.instance == null) {
                            AdUtilsHolder.instance = new AdUtilsHolder();
                        }
                    }
                }
                Activity activity = activityRef.get();
                // Maps codeId to this source's own placement id; the result's source equals the
                // field just assigned.
                String sourceId = AdConfigHolder.getSourceIdById(codeId, result.getSource());

                if (TextUtils.isEmpty(sourceId)) {
                    adProvider = null;
                } else {
                    // Example: source 1 builds GdtInterstitialAd and 3 builds
                    // KsInterstitialAdWrapper; 2 and any other value, -1 included, fall through to
                    // ToutInterstitialAd.
                    switch (source) {
                        case 1:
                            adProvider = new GdtInterstitialAd(activity, sourceId);
                            break;
                        case 3:
                            adProvider = new KsInterstitialAdWrapper(activity, sourceId);
                            break;
                        case 2:
                        default:
                            adProvider = new ToutInterstitialAd(activity, sourceId);
                            break;
                    }
                }

                // Every switch branch assigns an adapter, so only an empty source id reaches this
                // branch.
                if (adProvider == null) {
                    if (listener != null) {
                        listener.onFailed(ADError.NO_AD_ADAPTER);
                    }
                    return;
                }

                // Each event passes straight to the listener except onFailed, which may start the
                // retry instead.
                adProvider.setInterstitialADListener(new InterstitialADListener() {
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
                    public void onFailed(ADError adError) {
                        // Trace: the first failure logs, sets the flag and calls load again, which
                        // sends a new ad/info request; if the adapter from that second response
                        // also fails, its error reaches the listener.
                        if (!fallbackLoaded) {
                            Log.d("PocketSdk", "插屏广告加载失败，加载第二家广告（正常展示广告可忽略）。具体加载失败原因：" + adError.toString());
                            fallbackLoaded = true;
                            // The retry keeps the caller's preload flag.
                            load(preload);
                        } else if (listener != null) {
                            listener.onFailed(adError);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
                // Started only after the wrapper listener is attached, with the same preload flag
                // this load received.
                adProvider.load(preload);
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure of ad/info is reported without a retry and leaves
                // fallbackLoaded unchanged.
                if (listener != null) {
                    listener.onFailed(ADError.AD_INFO_FAILED);
                }
            }
        });
    }

    @Override
    public void showAD() {
        // Silent no-op until a response has built an adapter, or when the source id was empty;
        // close and destroy follow the same rule.
        if (adProvider != null) {
            adProvider.showAD();
        }
    }

    @Override
    public void close() {
        if (adProvider != null) {
            adProvider.close();
        }
    }

    @Override
    public void destroy() {
        if (adProvider != null) {
            adProvider.destroy();
        }
    }
}
