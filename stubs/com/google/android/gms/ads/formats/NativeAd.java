package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for AdMob's native ad base (ad services are not rebuilt here).
 */
public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable a();
    }
}
