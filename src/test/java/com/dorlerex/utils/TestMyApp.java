package com.dorlerex.utils;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.dorlerex.Backend;
import com.dorlerex.ImageSizeUtility;
import com.dorlerex.apiservice.ApiClient;
import com.dorlerex.apiservice.GcmRegistrationAndUtilsService;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric creates this in place of MyApp (its test version): it points the app's server
 * settings at the stand-in server, starts the app as MyApp does, and holds the connectivity
 * broadcast that a device keeps sticky (home fetches on it).
 */
public class TestMyApp extends MyApp {
    @Override
    public void onCreate() {
        // ButterKnife's click debounce and EventBus's MAIN-thread poster each wait for their own
        // message on the main looper; Robolectric drops pending messages between tests, which
        // would leave clicks or MAIN events blocked for good. Each test starts with clicks free and
        // a fresh bus (no subscribers or sticky events of earlier tests).
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ApiClient.BASE_URL = Backend.server().baseUrl();
        GcmRegistrationAndUtilsService.REGISTRATION_URL = ApiClient.BASE_URL + "device_registration_android.php";
        Constants.RADIO_URL = ApiClient.BASE_URL + "live.mp3";
        ImageSizeUtility.IMG_BASE_URL = ApiClient.BASE_URL + "thumb.php?src=";
        super.onCreate();
        sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
