// Stand-in for the Kuaishou ad SDK: a loaded splash as a plain View; once shown, it starts and ends.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd {
    private boolean viewTaken;

    KsSplashScreenAd() {
    }

    /** True until its view has been taken. */
    public boolean isAdEnable() {
        return !viewTaken;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        viewTaken = true;
        View view = new View(context);
        view.post(() -> {
            listener.onAdShowStart();
            listener.onAdShowEnd();
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
