/*
 * Loads a native express ad at full width with automatic height and keeps the first returned view.
 * On show, it renders that view into the container given at construction, replacing whatever the
 * container held. The anonymous listener forwards load, exposure, click, close and failure events
 * to the NativeADListener inherited from NativeAdWrapper. destroy releases the held view.
 */
package adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

import java.util.List;

public final class GdtNativeExpressAd extends NativeAdWrapper {

    public NativeExpressADView expressAdView;

    public GdtNativeExpressAd(Activity activity, String codeId, ViewGroup container) {
        super(activity, codeId, container);
    }

    @Override
    public void loadAD() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        // A new NativeExpressAD and listener are built on every load, each bound to the activity
        // that is alive at that moment.
        NativeExpressAD ad = new NativeExpressAD(activityRef.get(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                codeId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // On a reload, the previously held view is destroyed before the first new one is
                // taken, so only one view is kept. The caller gets onADLoaded whether or not the
                // list held a view.
                if (expressAdView != null) {
                    expressAdView.destroy();
                }
                if (adList != null && adList.size() > 0) {
                    expressAdView = adList.get(0);
                }
                if (adListener != null) {
                    adListener.onADLoaded();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                if (adListener != null) {
                    adListener.onFailed(ADError.RENDER_FAILED);
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {

            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                if (adListener != null) {
                    adListener.onADExposed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                if (adListener != null) {
                    adListener.onADClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                if (adListener != null) {
                    adListener.onADClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                if (adListener != null) {
                    adListener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }
        });
        // Video creatives autoplay muted. The policy value is passed to the SDK unchanged.
        ad.setVideoOption(new VideoOption.Builder()
            .setAutoPlayPolicy(0)
            .setAutoPlayMuted(true)
            .build());
        // Asks for one ad, which matches onADLoaded keeping only index 0.
        ad.loadAD(1);
    }

    @Override
    public void show() {
        // Both a loaded view and a container are needed. Clearing the container first means it
        // shows only this ad.
        if (expressAdView != null && container != null) {
            expressAdView.render();
            container.removeAllViews();
            container.addView(expressAdView);
        }
    }

    @Override
    public void destroy() {
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }
}
