/*
 * Activity that shows the reminder layout after BaseActivity's own onCreate has run.
 */
package com.dorlerex.activities;

import android.os.Bundle;

import com.dorlerex.R;

public class ReminderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
    }
}
