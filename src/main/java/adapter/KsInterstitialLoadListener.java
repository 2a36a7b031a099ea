/*
 * Receives the interstitial load result for a KsInterstitialAdWrapper. It stores the first
 * returned ad in the owner's ksInterstitialAd so showAD can find it, and forwards errors as an
 * ADError.
 */
package adapter;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.zh.pocket.error.ADError;

import java.util.List;

public final class KsInterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
    public final KsInterstitialAdWrapper owner;

    public KsInterstitialLoadListener(KsInterstitialAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        if (owner.listener != null) {
            owner.listener.onFailed(new ADError(code, msg));
        }
    }

    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
        // A null or empty list stores nothing and sends no callback, so the caller hears neither
        // success nor failure. With several ads, only index 0 is kept.
        if(adList != null && adList.size() > 0) {
            owner.ksInterstitialAd = adList.get(0);
            if (owner.listener != null) {
                owner.listener.onADLoaded();
            }
        }
    }
}
