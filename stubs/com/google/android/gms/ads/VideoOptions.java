package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's video options (ad services are not rebuilt here). It carries nothing.
 */
public final class VideoOptions {
    public static final class Builder {
        public Builder a(boolean startMuted) {
            return this;
        }

        public VideoOptions a() {
            return new VideoOptions();
        }
    }
}
