/*
 * Looks up, through the ad/info endpoint, which ad source should serve codeId, then builds a
 * reward video adapter for that source and relays all of its events, reward and video ones
 * included, to the inherited listener. loadAD issues the request; the callback stores the source,
 * resolves the source id, builds the adapter and loads it with the caller's preload flag. showAD
 * and destroy act on the adapter only once a response has built one. A first adapter failure
 * repeats the whole request once, as fallbackLoaded records, and later failures go to the
 * listener.
 */
package com.zh.pocket.ads.reward_video;

import adapter.AdCacheHolder;
import adapter.AdConfigHolder;
import adapter.BaseRewardVideoAd;
import adapter.GdtRewardVideoAd;
import adapter.HttpClient;
import adapter.KsRewardVideoAdWrapper;
import adapter.RewardVideoAdApi;
import adapter.TtRewardVideoAd;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoRequestBean;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

/**
 * @Description: 激励视频广告
 */
public class RewardVideoAD extends BaseRewardVideoAd {

    /**
     * Source from the last ad/info response, -1 before the first; each request sends it, so a
     * retry's request carries the source that just failed.
     */
    private int source = -1;

    /**
     * Adapter created by the latest successful response; null when the source id came back empty.
     */
    private RewardVideoAdApi adProvider;

    /**
     * Set by the first adapter failure and never cleared, so an instance retries at most once even
     * across several loadAD calls.
     */
    private boolean fallbackLoaded = false;

    public RewardVideoAD(Activity activity, String codeId) {
        // The two-argument constructor turns autoPlay on.
        this(activity, codeId, true);
    }

    public RewardVideoAD(Activity activity, String codeId, boolean autoPlay) {
        super(activity, codeId, autoPlay);
    }

    public void loadAD() {
        // A plain loadAD does not preload.
        loadAD(false);
    }

    /**
     * Asks ad/info which source serves codeId, then builds and loads that source's adapter. A null
     * response reports ADError.AD_INFO_FAILED and an empty source id reports
     * ADError.NO_AD_ADAPTER. A failed request reports its own error built from the throwable. Only
     * an adapter failure starts the retry.
     */
    @Override
    public void loadAD(Boolean preload) {
        AdInfoRequestBean adPlaceRequest = new AdInfoRequestBean();
        adPlaceRequest.setAdsense_id(codeId);
        adPlaceRequest.setSource(source);
        HttpClient.getInstance().request("ad/info", adPlaceRequest, new RequestCallback<AdInfoResponseBean>() {
            @Override
            public void onSuccess(AdInfoResponseBean result) {
                // The activity reference can be cleared; without an activity no adapter can be
                // built, so this reports the same error as a null response.
                if (result == null || activityRef.get() == null) {
                    if (listener != null) {
                        listener.onFailed(ADError.AD_INFO_FAILED);
                    }
                    return;
                }
                source = result.getSource();
                // Creates the shared AdCacheHolder instance once, rechecking under the lock so
                // concurrent callbacks do not each create one.
                if (AdCacheHolder.instance == null) {
                    synchronized (AdCacheHolder.class) {
                        if (AdCacheHolder.instance == null) {
                            AdCacheHolder.instance = new AdCacheHolder();
                        }
                    }
                }
                Activity activity = activityRef.get();
                // Resolves this source's own placement id for codeId; an empty id means no
                // adapter.
                String sourceId = AdConfigHolder.getSourceIdById(codeId, result.getSource());
                if (TextUtils.isEmpty(sourceId)) {
                    adProvider = null;
                } else {
                    // Example: source 1 builds GdtRewardVideoAd and 3 builds
                    // KsRewardVideoAdWrapper; 2 and any other value, -1 included, build
                    // TtRewardVideoAd.
                    switch (source) {
                        case 1:
                            // Only this adapter receives autoPlay; the other two constructors take
                            // no such flag.
                            adProvider = new GdtRewardVideoAd(activity, sourceId, autoPlay);
                            break;
                        case 3:
                            adProvider = new KsRewardVideoAdWrapper(activity, sourceId);
                            break;
                        case 2:
                        default:
                            adProvider = new TtRewardVideoAd(activity, sourceId);
                            break;
                    }
                }
                // Every switch branch assigns an adapter, so this is reached only for an empty
                // source id.
                if (adProvider == null) {
                    if (listener != null) {
                        listener.onFailed(ADError.NO_AD_ADAPTER);
                    }
                    return;
                }
                // Relays each event as it comes, except onFailed, which may start the retry
                // instead.
                adProvider.setRewardVideoADListener(new RewardVideoADListener() {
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
                    public void onFailed(ADError adError) {
                        // Trace: the first failure logs and sets the guard before reloading, so a
                        // second failure from the rebuilt adapter reaches the listener instead of
                        // looping.
                        if (!fallbackLoaded) {
                            Log.d("PocketSdk", "激励视频广告加载失败，加载第二家广告（正常展示广告可忽略）。具体加载失败原因：" + adError.toString());
                            fallbackLoaded = true;
                            // Qualified so the call targets this ad rather than a same-named
                            // member of the anonymous classes. It retries with the caller's
                            // preload flag.
                            RewardVideoAD.this.loadAD(preload);
                        } else if (listener != null) {
                            listener.onFailed(adError);
                        }
                    }

                    @Override
                    public void onReward() {
                        if (listener != null) {
                            listener.onReward();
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
                // Starts the adapter after its listener is attached, keeping the caller's preload
                // flag.
                adProvider.loadAD(preload);
            }

            @Override
            public void onFailure(Throwable t) {
                // Unlike the null-response path, a transport failure reports a new ADError with
                // code 40005 and the throwable's message, which may be null; no retry follows.
                if (listener != null) {
                    listener.onFailed(new ADError(40005, t.getMessage()));
                }
            }
        });
    }

    @Override
    public void showAD() {
        // Does nothing until a response has built an adapter; destroy below follows the same rule.
        if (adProvider != null) {
            adProvider.showAD();
        }
    }

    @Override
    public void destroy() {
        if (adProvider != null) {
            adProvider.destroy();
        }
    }
}
