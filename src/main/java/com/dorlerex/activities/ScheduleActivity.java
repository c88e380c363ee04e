/*
 * Shows a program schedule as tabbed pages, with TabPagerAdapter supplying the pages and TabLayout
 * mirroring them, and opens on the tab for today's weekday. The schedule is requested through
 * ScheduleService, and the data binding's requestStatus value drives the loading view. Fragments
 * report the outcome back through onRequestStatus. getData is a view handler, reached through
 * setHandlers, that sets the status to requesting and starts a new fetch.
 */
package com.dorlerex.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorlerex.R;
import com.dorlerex.RequestStatus;
import com.dorlerex.adapter.TabPagerAdapter;
import com.dorlerex.apiservice.ScheduleService;
import com.dorlerex.databinding.ActivityScheduleBinding;
import com.dorlerex.fragment.DayFragment;

import java.util.Calendar;

public class ScheduleActivity extends InterstitialBaseActivity implements DayFragment.RequestStatusListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    TabPagerAdapter tabPagerAdapter;

    private static final String TAG = "ScheduleActivity";

    ActivityScheduleBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_schedule);
        // ButterKnife must bind after the data-binding call has inflated the layout, because the
        // BindView fields are looked up in that view tree.
        ButterKnife.bind(this);
        binding.setHandlers(this);

        //app bar setup
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is non-null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        toolbar.setContentInsetStartWithNavigation(8);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle("Program's Schedule");
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/poppins_bold.ttf");
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);

        //tab viewPager
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        //get current day of the week
        int dayPosition = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives a
        // zero-based page index; for example, Wednesday is 4 and selects page 3.
        viewPager.setCurrentItem(dayPosition - 1);

        // The status is set to requesting before the call, so the layout shows the loading state
        // until a fragment reports the result.
        onRequestStatus(RequestStatus.STATUS_REQUESTING);
        ScheduleService.getSchedule();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The View parameter is unused but gives the method the click-handler signature the layout
     * binding calls.
     */
    public void getData(View view) {
        onRequestStatus(RequestStatus.STATUS_REQUESTING);
        ScheduleService.getSchedule();
    }

    @Override
    public void onRequestStatus(RequestStatus requestStatus) {
        // Every status change, whether it comes from this activity or from a DayFragment, passes
        // through this single binding property.
        binding.setRequestStatus(requestStatus);
    }

    @Override
    protected void onDestroy() {
        binding.unbind();
        super.onDestroy();
    }
}
