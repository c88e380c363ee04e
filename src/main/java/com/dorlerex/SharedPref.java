/*
 * Keeps a wrapping counter in app-private preferences. setActivityDestroyCount reads the stored
 * value and writes that value plus one, or writes 0 once the value is at least
 * INTERSTITIAL_SHOW_COUNT. With the default of 5 the stored value runs 0, 1, 2, 3, 4, 5, 0. Writes
 * go through apply, so they are not committed synchronously.
 */
package com.dorlerex;

import android.content.Context;

public class SharedPref {

    public static final String INTERSTITIAL = "interstitial";
    public static final String COUNT = "count";

    public static int INTERSTITIAL_SHOW_COUNT = 5;

    public static void setActivityDestroyCount(Context context) {
        int count = getActivityDestroyCount(context);
        if (count >= INTERSTITIAL_SHOW_COUNT)
            context.getApplicationContext().getSharedPreferences(INTERSTITIAL, Context.MODE_PRIVATE).edit().putInt(COUNT, 0).apply();
        else {
            context.getApplicationContext().getSharedPreferences(INTERSTITIAL, Context.MODE_PRIVATE).edit().putInt(COUNT, ++count).apply();
        }
    }

    public static int getActivityDestroyCount(Context context) {
        return context.getApplicationContext().getSharedPreferences(INTERSTITIAL, Context.MODE_PRIVATE).getInt(COUNT, 0);
    }
}
