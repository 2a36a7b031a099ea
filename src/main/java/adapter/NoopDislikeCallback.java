/*
 * Dislike callback that ignores show, selection and cancel; TTBannerExpressListener sets it when a
 * live activity is available.
 */
package adapter;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * 空的Dislike回调
 */
public final class NoopDislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {

    }

    @Override
    public void onCancel() {

    }
}
