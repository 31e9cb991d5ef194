package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad listener (ad services are not rebuilt here). The app overrides the
 * callbacks it wants; a load that finds no ad calls onAdFailedToLoad.
 */
public class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
