package com.dorlerex.utils;

/**
 * App-wide constant values.
 */
public class Constants {

    /**
     * Live stream played until the home reply supplies its own live URL. Public and not final,
     * so a run or a test can point the app at another stream.
     */
    public static String RADIO_URL = "https://live.dorlerex.example/radio.mp3";

    /**
     * Production API base URL. Retrofit resolves the relative paths of ApiInterface against it,
     * so it ends with "/".
     */
    public static final String BASE_URL = "https://api.dorlerex.example/v1/";

    /**
     * The interstitial is asked for when the random draw of
     * Utility.getRandomNumberForInterstitialAds (1 to this value) reaches this value.
     */
    public static final int INTERSTITIAL_SHOW_COUNT = 3;
}
