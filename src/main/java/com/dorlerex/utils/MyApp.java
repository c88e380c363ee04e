package com.dorlerex.utils;

import android.app.Application;

import com.dorlerex.apiservice.AdService;

/**
 * The application class. It keeps its instance for code without a Context and requests the ad
 * set once, when the app starts.
 */
public class MyApp extends Application {

    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdService.getAds();
    }
}
