package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's interstitial (ad services are not rebuilt here): a() loads and
 * reports no fill, so b() never answers loaded and c() has nothing to show.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    /**
     * The context and placementId are ignored here; Audience Network's InterstitialAd keeps both
     * for loading.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        adListener = listener;
    }

    /** Loads an ad. */
    public void a() {
        if (adListener != null) {
            adListener.onError(this, AdError.NO_FILL);
        }
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad. */
    public void c() {
    }

    /** Releases the ad: no listener call comes after this. */
    public void destroy() {
        adListener = null;
    }
}
