package com.facebook.ads;

/**
 * Stand-in for Audience Network's interstitial listener (ad services are not rebuilt here). A load
 * that finds no ad calls onError.
 */
public interface InterstitialAdListener {
    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void e(Ad ad);
}
