/*
 * Base activity that asks for an interstitial ad when it is created. It posts a ShowAdEvent on the
 * default EventBus when a random draw reaches Constants.INTERSTITIAL_SHOW_COUNT.
 */
package com.dorlerex.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlerex.utils.Constants;
import com.dorlerex.utils.Utility;

import org.greenrobot.eventbus.EventBus;

public class InterstitialBaseActivity extends AppCompatActivity {

    private int randomNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new draw is made on each onCreate, including when the activity is recreated.
        randomNumber = Utility.getRandomNumberForInterstitialAds();
        if (randomNumber >= Constants.INTERSTITIAL_SHOW_COUNT) {
            EventBus.getDefault().post(new MainActivity.ShowAdEvent());
        }
    }
}
