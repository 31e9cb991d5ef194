package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad request (ad services are not rebuilt here). It carries nothing.
 */
public final class AdRequest {
    /** What every load of these stand-ins reports: there is no ad network here. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
