/*
 * Resolves which ad source serves codeId through the ad/info endpoint, then builds a native
 * adapter for that source inside the given container and forwards its events to the inherited
 * adListener. loadAD sends the request, and its callback stores the source, looks up the source
 * id, builds the adapter and calls its loadAD. show and destroy reach the adapter only after a
 * response has built one. The first adapter failure triggers one more full ad/info round trip,
 * guarded by fallbackLoaded, and after that failures go straight to adListener.
 */
package com.zh.pocket.ads.nativ;

import adapter.AdConfigHolder;
import adapter.GdtNativeExpressAd;
import adapter.HttpClient;
import adapter.NativeAdApi;
import adapter.NativeAdWrapper;
import adapter.NativeFeedAd;
import adapter.ToutiaoNativeAd;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoRequestBean;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

/**
 * @Description: 原生广告
 */
public class NativeAD extends NativeAdWrapper {
    /**
     * Source from the last ad/info response, -1 before any; it is echoed in every request, so the
     * retry's request names the source whose adapter just failed.
     */
    private int source = -1;
    /**
     * Adapter from the latest successful response, null when no source id was found.
     */
    private NativeAdApi adProvider;
    /**
     * Set on the first adapter failure and never reset, which limits the instance to a single
     * retry over its whole lifetime.
     */
    private boolean fallbackLoaded = false;

    public NativeAD(Activity activity, String codeId, ViewGroup container) {
        super(activity, codeId, container);
    }

    @Override
    public void loadAD() {
        loadAD(false);
    }

    /**
     * Asks ad/info which source serves codeId, then builds that source's adapter inside container
     * and loads it. A failed request or a null response reports ADError.AD_INFO_FAILED, and an
     * empty source id reports ADError.NO_AD_ADAPTER. Only an adapter failure starts the retry.
     */
    public void loadAD(final Boolean preload) {
        AdInfoRequestBean adPlaceRequest = new AdInfoRequestBean();
        adPlaceRequest.setAdsense_id(codeId);
        adPlaceRequest.setSource(source);
        HttpClient.getInstance().request("ad/info", adPlaceRequest, new RequestCallback<AdInfoResponseBean>() {
            @Override
            public void onSuccess(AdInfoResponseBean result) {
                // A null response and a collected activity both report AD_INFO_FAILED, because
                // neither can produce an adapter.
                if (result == null || activityRef.get() == null) {
                    if (adListener != null) {
                        adListener.onFailed(ADError.AD_INFO_FAILED);
                    }
                    return;
                }
                source = result.getSource();
                // Creates the shared AdConfigHolder instance at most once; the second check inside
                // the lock stops two racing callbacks from both creating it.
                if (AdConfigHolder.instance == null) {
                    synchronized (AdConfigHolder.class) {
                        if (AdConfigHolder.instance == null) {
                            AdConfigHolder.instance = new AdConfigHolder();
                        }
                    }
                }
                Activity activity = activityRef.get();
                // Looks up this source's placement id for codeId; an empty result means no adapter
                // is built.
                String sourceId = AdConfigHolder.getSourceIdById(codeId, result.getSource());
                if (TextUtils.isEmpty(sourceId)) {
                    adProvider = null;
                } else {
                    // Source 3 still reaches NativeFeedAd even though default is written before
                    // it, because a switch matches the case label regardless of order; 1 gives
                    // GdtNativeExpressAd, and 2 or any unlisted value gives ToutiaoNativeAd.
                    switch (source) {
                        case 1:
                            // Each adapter gets the container, so whichever source wins renders
                            // into the same view group.
                            adProvider = new GdtNativeExpressAd(activity, sourceId, container);
                            break;
                        case 2:
                        default:
                            adProvider = new ToutiaoNativeAd(activity, sourceId, container);
                            break;
                        case 3:
                            adProvider = new NativeFeedAd(activity, sourceId, container);
                            break;
                    }
                }
                // Only an empty source id leaves adProvider null, since every switch branch
                // assigns one.
                if (adProvider == null) {
                    if (adListener != null) {
                        adListener.onFailed(ADError.NO_AD_ADAPTER);
                    }
                    return;
                }
                // Forwards each adapter event unchanged, except that onFailed may retry instead of
                // reaching adListener.
                adProvider.setNativeADListener(new NativeADListener() {
                    @Override
                    public void onADClicked() {
                        if (adListener != null) {
                            adListener.onADClicked();
                        }
                    }

                    @Override
                    public void onADClosed() {
                        if (adListener != null) {
                            adListener.onADClosed();
                        }
                    }

                    @Override
                    public void onADExposed() {
                        if (adListener != null) {
                            adListener.onADExposed();
                        }
                    }

                    @Override
                    public void onADLoaded() {
                        if (adListener != null) {
                            adListener.onADLoaded();
                        }
                    }

                    @Override
                    public void onFailed(ADError adError) {
                        // First failure: log, set the guard, then call loadAD() for a fresh
                        // ad/info request; a failure from the adapter that request builds is
                        // passed on to adListener.
                        if (!fallbackLoaded) {
                            Log.d("PocketSdk", "信息流广告加载失败，加载第二家广告（正常展示广告可忽略）。具体加载失败原因：" + adError.toString());
                            fallbackLoaded = true;
                            loadAD();
                        } else if (adListener != null) {
                            adListener.onFailed(adError);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (adListener != null) {
                            adListener.onSuccess();
                        }
                    }
                });
                // The adapter's load starts only after the forwarding listener is in place.
                adProvider.loadAD();
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed ad/info request is reported at once, with no retry.
                if (adListener != null) {
                    adListener.onFailed(ADError.AD_INFO_FAILED);
                }
            }
        });
    }

    @Override
    public void show() {
        // No-op until a response has built an adapter; destroy below is guarded the same way.
        if (adProvider != null) {
            adProvider.show();
        }
    }

    @Override
    public void destroy() {
        if (adProvider != null) {
            adProvider.destroy();
        }
    }
}
