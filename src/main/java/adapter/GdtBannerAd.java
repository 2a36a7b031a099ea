/*
 * Loads a banner through UnifiedBannerView and forwards its callbacks to the BannerADListener held
 * by the base class. loadAD builds the view from the still-live activity and code id, puts it in
 * the caller's container, then starts the request. No-ad errors become an ADError with the same
 * code and message, and each forward is skipped when no listener is set.
 */
package adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

public final class GdtBannerAd extends BaseBannerAd {

    public GdtBannerAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void loadAD(ViewGroup container) {
        // The activity was collected; return without a request and without calling the listener.
        if (activityRef.get() == null) {
            return;
        }
        UnifiedBannerView bannerViewAd = new UnifiedBannerView(activityRef.get(), codeId, new UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null) {
                    listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onADReceive() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            // Leaving the application is not reported to the listener.
            @Override
            public void onADLeftApplication() {

            }
        });
        // Any previous banner is removed first so the container holds only this view, at full
        // width and content height.
        container.removeAllViews();
        container.addView(bannerViewAd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerViewAd.loadAD();
    }
}
