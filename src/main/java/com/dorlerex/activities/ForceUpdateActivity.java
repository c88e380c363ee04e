package com.dorlerex.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlerex.R;

/**
 * Shown instead of home when the app's version is below the minimum supported one. It shows the
 * version passed by MainActivity (extra "MainActivity"); its button opens the app's store page.
 */
public class ForceUpdateActivity extends BaseActivity {

    @BindView(R.id.versionName)
    TextView tvVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_update);
        ButterKnife.bind(this);
        tvVersionName.setText(getIntent().getStringExtra(MainActivity.class.getSimpleName()));
    }

    @OnClick(R.id.btnUpdate)
    void btnUpdate() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
    }
}
