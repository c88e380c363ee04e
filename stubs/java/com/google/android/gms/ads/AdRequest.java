package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's AdRequest (the SDK is not served by any registry). No ad network
 * is asked, so a request carries nothing.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /** Test devices only matter to the ad network, which this stand-in never contacts. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
