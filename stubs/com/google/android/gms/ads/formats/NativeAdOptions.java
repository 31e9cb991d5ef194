package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/**
 * Stand-in for AdMob's native ad options (ad services are not rebuilt here). It carries nothing.
 */
public final class NativeAdOptions {
    public static final class Builder {
        /**
         * The options are dropped here, whereas AdMob's builder keeps them.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions a() {
            return new NativeAdOptions();
        }
    }
}
