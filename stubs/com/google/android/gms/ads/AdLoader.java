package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Stand-in for AdMob's native ad loader (ad services are not rebuilt here): every load reports no
 * fill. Only a test's own call to deliverContentAd hands a content ad to the app.
 */
public final class AdLoader {
    private static AdLoader lastLoading;
    private final NativeContentAd.OnContentAdLoadedListener contentAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        contentAdListener = builder.contentAdListener;
        adListener = builder.adListener;
    }

    /**
     * Fails at once with no fill on the calling thread, whereas AdMob's AdLoader requests an ad
     * from the network and calls back later.
     */
    public void loadAd(AdRequest request) {
        lastLoading = this;
        adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    /** For tests: delivers ad to the loader that last asked for one. */
    public static void deliverContentAd(NativeContentAd ad) {
        lastLoading.contentAdListener.onContentAdLoaded(ad);
    }

    public static final class Builder {
        private NativeContentAd.OnContentAdLoadedListener contentAdListener;
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader a() {
            return new AdLoader(this);
        }
    }
}
