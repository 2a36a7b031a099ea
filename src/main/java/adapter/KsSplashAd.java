/*
 * Loads and displays a splash ad in one call. show builds a scene from codeId and asks the KsAdSDK
 * load manager for a splash screen ad; when one arrives and is enabled, its view is added to
 * container. SDK callbacks map onto SplashADListener: load and show errors go to onFailed, a click
 * to onADClicked, show start to onADExposure, and both show end and skip to onADDismissed. Nothing
 * happens if the activity is gone, either when show is called or when the ad arrives.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.error.ADError;

import java.lang.ref.Reference;

public final class KsSplashAd extends SplashAdWrapper {

    public KsSplashAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public final void show(ViewGroup container) {
        // The activity is checked here and again when the ad arrives, because the weak reference
        // can be cleared while the request is in flight.
        if (activityRef != null && activityRef.get() != null) {
            // A codeId that does not parse as a long throws NumberFormatException here, before the
            // request.
            KsScene scene = new KsScene.Builder(Long.parseLong(codeId)).build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // The listener is read when the error fires, not when show was called.
                    SplashADListener listener = KsSplashAd.this.listener;
                    if (listener != null) {
                        listener.onFailed(new ADError(code, msg));
                    }
                }

                @Override
                public void onRequestResult(int adNumber) {
                }

                @Override
                public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                    // A null or disabled ad ends the flow with no listener call, so the caller
                    // gets neither a failure nor a dismissal.
                    if (splashScreenAd == null) {
                        return;
                    }
                    if (!splashScreenAd.isAdEnable()) {
                        return;
                    }
                    Reference<Activity> activityRef = KsSplashAd.this.activityRef;
                    if (activityRef != null && activityRef.get() != null) {
                        View view = splashScreenAd.getView(activityRef.get(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                if (listener != null) {
                                    listener.onADClicked();
                                }
                            }

                            @Override
                            public void onAdShowError(int code, String msg) {
                                if (listener != null) {
                                    listener.onFailed(new ADError(code, msg));
                                }
                            }

                            @Override
                            public void onAdShowStart() {
                                if (listener != null) {
                                    listener.onADExposure();
                                }
                            }

                            @Override
                            public void onAdShowEnd() {
                                if (listener != null) {
                                    // Natural end and skip both report onADDismissed, so the
                                    // listener cannot tell them apart.
                                    listener.onADDismissed();
                                }
                            }

                            @Override
                            public void onSkippedAd() {
                                if (listener != null) {
                                    listener.onADDismissed();
                                }
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {

                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {

                            }

                            @Override
                            public void onDownloadTipsDialogCancel() {

                            }
                        });
                        // With a null container or view, the loaded ad is never attached and no
                        // callback reports it.
                        if (container != null && view != null) {
                            container.addView(view);
                        }
                    }

                }
            });
        }
    }
}
