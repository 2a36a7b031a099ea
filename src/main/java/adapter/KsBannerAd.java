/*
 * Requests config feed ads for a banner through the KsAdSDK load manager, asking for three ads
 * under a scene built from codeId. Only failures reach the banner listener, as an ADError. Loaded
 * ads are ignored and nothing is added to the container.
 */
package adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.error.ADError;

import java.util.List;

public final class KsBannerAd extends BaseBannerAd {

    public KsBannerAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public final void loadAD(ViewGroup container) {
        // codeId must parse as a long; otherwise parseLong throws NumberFormatException before any
        // request is made.
        KsScene scene = new KsScene.Builder(Long.parseLong(codeId))
                .adNum(3)
                .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                BannerADListener listener = KsBannerAd.this.listener;
                if (listener != null) {
                    listener.onFailed(new ADError(code, msg));
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {

            }
        });
    }

}
