// Stand-in for the Pangle ad SDK: the load type an ad request is marked with.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
