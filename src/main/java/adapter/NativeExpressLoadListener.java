/*
 * Load callback for ToutiaoNativeAd. It stores the first express ad returned so show() can render
 * it, and forwards load errors as an ADError.
 */
package adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.error.ADError;

import java.util.List;

public final class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    public final ToutiaoNativeAd owner;
    
    public NativeExpressLoadListener(ToutiaoNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        if (owner.adListener != null) {
            owner.adListener.onFailed(new ADError(code, message));
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if(ads!=null && ads.size()>0){
            // With several ads, only index 0 is kept.
            owner.expressAd = ads.get(0);
        }
        // onADLoaded fires even for a null or empty list, in which case expressAd keeps its
        // previous value.
        if (owner.adListener != null) {
            owner.adListener.onADLoaded();
        }
    }
}
