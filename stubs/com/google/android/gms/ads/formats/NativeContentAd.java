package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Stand-in for AdMob's native content ad (ad services are not rebuilt here). No ad network makes
 * one; a test may, and hands it on through AdLoader.deliverContentAd.
 */
public abstract class NativeContentAd extends NativeAd {
    /** Headline. */
    public abstract CharSequence b();

    /** Images. */
    public abstract List<NativeAd.Image> c();

    /** Body. */
    public abstract CharSequence d();

    /** Logo, or null. */
    public abstract NativeAd.Image e();

    /** Call to action. */
    public abstract CharSequence f();

    /** Advertiser. */
    public abstract CharSequence g();

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
