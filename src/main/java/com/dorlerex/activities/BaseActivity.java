package com.dorlerex.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlerex.SharedPref;

/**
 * Base of the app's plain screens. Every destroyed screen moves SharedPref's destroy counter on.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onDestroy() {
        SharedPref.setActivityDestroyCount(this);
        super.onDestroy();
    }
}
