package com.dorlerex.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class MyLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
