// Stand-in for the Kuaishou ad SDK: play settings, which the stand-in's ads do not use.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public static class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
