package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's AdListener (the SDK is not served by any registry): the one
 * callback the app overrides.
 */
public abstract class AdListener {

    /** Called on the main thread once an ad has loaded. */
    public void onAdLoaded() {
    }
}
