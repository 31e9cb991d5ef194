package com.facebook.ads;

/**
 * Stand-in for Audience Network's ad error (ad services are not rebuilt here).
 */
public class AdError {
    /** What every load of these stand-ins reports: there is no ad network here. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    /**
     * These are plain fields here, whereas Audience Network's AdError exposes getters.
     */
    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
