package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's AdSize (the SDK is not served by any registry): the one size the
 * app uses.
 */
public final class AdSize {

    /** Full screen width, height chosen by the device. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
