// Stand-in for the Pangle ad SDK: the dislike callback (the stand-in shows no dislike dialog).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
