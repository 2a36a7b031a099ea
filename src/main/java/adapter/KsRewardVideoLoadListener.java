/*
 * Receives the reward-video load result for a KsRewardVideoAdWrapper. It stores the first returned
 * ad in the owner's ksRewardVideoAd and forwards errors as an ADError.
 */
package adapter;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.zh.pocket.error.ADError;

import java.util.List;

public final class KsRewardVideoLoadListener implements KsLoadManager.RewardVideoAdListener {
    public final KsRewardVideoAdWrapper owner;

    public KsRewardVideoLoadListener(KsRewardVideoAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        if (owner.listener != null) {
            owner.listener.onFailed(new ADError(code, msg));
        }
    }

    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adList) {

    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
        // onADLoaded fires even for a null or empty list. In that case ksRewardVideoAd keeps its
        // earlier value, so a later showAD plays an older ad or does nothing.
        if (adList != null && adList.size() > 0) {
            owner.ksRewardVideoAd = adList.get(0);
        }
        if (owner.listener != null) {
            owner.listener.onADLoaded();
        }
    }
}
