/*
 * Load, show and destroy cycle for native ads, with events going to the NativeADListener set here.
 */
package adapter;

import com.zh.pocket.ads.nativ.NativeADListener;

public interface NativeAdApi {

    void loadAD();

    void show();

    void destroy();

    void setNativeADListener(NativeADListener listener);
}
