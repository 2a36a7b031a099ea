// Stand-in for the Pangle ad SDK: an ad request; only the express view size is used.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final float width;
    final float height;

    AdSlot(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static class Builder {
        private float width;
        private float height;

        /**
         * The code id is dropped in this stub, unlike the Pangle SDK, where it selects the ad slot
         * to request.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(width, height);
        }
    }
}
