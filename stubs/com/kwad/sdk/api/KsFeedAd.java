// Stand-in for the Kuaishou ad SDK: a loaded feed ad (its callers read nothing from it).
package com.kwad.sdk.api;

public class KsFeedAd {
    KsFeedAd() {
    }
}
