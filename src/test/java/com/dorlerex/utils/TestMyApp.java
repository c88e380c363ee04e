package com.dorlerex.utils;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.dorlerex.Backend;
import com.dorlerex.apiservice.ApiClient;
import com.dorlerex.apiservice.GcmRegistrationAndUtilsService;

/**
 * Robolectric creates this in place of MyApp (its test version): it points the app's server
 * settings at the stand-in server, starts the app as MyApp does, and holds the connectivity
 * broadcast that a device keeps sticky (home fetches on it).
 */
public class TestMyApp extends MyApp {
    @Override
    public void onCreate() {
        ApiClient.BASE_URL = Backend.server().baseUrl();
        GcmRegistrationAndUtilsService.REGISTRATION_URL = ApiClient.BASE_URL + "device_registration_android.php";
        super.onCreate();
        sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
