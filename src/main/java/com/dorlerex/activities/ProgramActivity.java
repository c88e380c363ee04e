/*
 * Shows the list of programs. onCreate sets up the toolbar, adapter and list, registers on
 * EventBus and asks ProgramService for data. Its success and error events arrive on the main
 * thread and set the request status that the layout binds to. On success the response becomes one
 * mixed list: an optional featured-shows entry, the marker 1, then the programs, with an
 * upper-case letter string before each run of titles sharing a first letter. List clicks and
 * ViewPagerClickEvent both open ProgramDetailActivity with a show id, and sticky ad events create
 * the banner loader that the lifecycle methods pause, resume and destroy.
 */
package com.dorlerex.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.dorlerex.ProgramTitleSelectedListener;
import com.dorlerex.R;
import com.dorlerex.RequestStatus;
import com.dorlerex.ad.BannerAdLoader;
import com.dorlerex.adapter.ProgramAdapter;
import com.dorlerex.apiservice.AdService;
import com.dorlerex.apiservice.ProgramService;
import com.dorlerex.databinding.ActivityProgramBinding;
import com.dorlerex.model.Program;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProgramActivity extends InterstitialBaseActivity implements ProgramTitleSelectedListener {

    private static final String TAG = "ProgramActivity";
    ActivityProgramBinding binding;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bannerAdContainer)
    FrameLayout bannerAdContainer;
    /**
     * Set from getLast of the most recent successful response.
     */
    public String pageId;
    ProgramAdapter programAdapter;
    /**
     * Built once in onCreate and reused by every title jump in onProgramTitleSelected.
     */
    RecyclerView.SmoothScroller smoothScroller;
    private LinearLayoutManager linearLayoutManager;
    private BannerAdLoader adLoader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_program);
        // Gives the data-binding layout this activity as its handlers object.
        binding.setHandlers(this);
        // Fills the @BindView fields; toolbar, recyclerView and bannerAdContainer are null until
        // this call, so it must come before their first use below.
        ButterKnife.bind(this);
        // Registering after binding matters: a sticky ad event posted earlier can be delivered
        // during this call, and its handler needs bannerAdContainer.
        EventBus.getDefault().register(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        toolbar.setContentInsetStartWithNavigation(8);

        // SNAP_TO_START puts the target row, such as a letter header, at the top of the list
        // instead of just scrolling it into view.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        programAdapter = new ProgramAdapter(this);
        programAdapter.setProgramTitleSelectedListener(this);
        programAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                // The cast requires position to point at a Program entry in the mixed list, not at
                // a header string, the marker or the featured entry.
                Program program = (Program) programAdapter.getProgramList().get(position);
                startDetailActivity(program.getShowId());
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(programAdapter);

        CollapsingToolbarLayout collapsingToolbar =
                findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(getResources().getString(R.string.programs));
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/poppins_bold.ttf");
        collapsingToolbar.setCollapsedTitleTypeface(typeface);
        collapsingToolbar.setExpandedTitleTypeface(typeface);

        // Marks the request as running before the call, so the bound layout reflects loading until
        // a success or error event arrives.
        binding.setRequestStatus(RequestStatus.STATUS_REQUESTING);
        ProgramService.getProgram();
    }

    /**
     * Sticky, so an ad result posted before this activity registered is still delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdService.AdSuccessEvent event) {
        AdService.Ads ads = event.getAds();
        if (ads != null) {
            bannerAdContainer.setVisibility(View.VISIBLE);
            // Keeping the loader lets onResume, onPause and onDestroy pause, resume and destroy
            // the banner.
            adLoader = new BannerAdLoader(bannerAdContainer, ads, "programListPage");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdService.AdErrorEvent event) {

    }

    private void startDetailActivity(String id) {
        Intent intent = new Intent(this, ProgramDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Has the View parameter of a click handler and repeats the request that onCreate made.
     */
    public void getData(View view) {
        binding.setRequestStatus(RequestStatus.STATUS_REQUESTING);
        ProgramService.getProgram();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void programServiceErrorEvent(ProgramService.ProgramErrorEvent event) {
        binding.setRequestStatus(RequestStatus.STATUS_FAILURE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void programServiceSuccessEvent(ProgramService.ProgramSuccessEvent event) {
        binding.setRequestStatus(RequestStatus.STATUS_SUCCESS);
        pageId = event.getProgramResponse().getLast();
        ArrayList<Object> list = new ArrayList<>();

        // The whole featured list is added as one element, and only when it exists and is
        // non-empty.
        if (event.getProgramResponse().getFeaturedShows() != null && !event.getProgramResponse().getFeaturedShows().isEmpty()) {
            list.add(event.getProgramResponse().getFeaturedShows());
        }

        // The integer 1 is a fixed entry before the programs; it is not a Program, so the loop
        // below passes over it.
        list.add(1);
        list.addAll(event.getProgramResponse().getAllShows());

        // insert a letter header before each group of programs sharing a first letter
        String letter, previousLetter = null;
        // Inserting at i moves the current program to i+1, and the extra i++ steps past it so each
        // program is checked once; size() is re-read after every insert. Example: titles Apple,
        // Avocado, Banana give [1, "A", Apple, Avocado, "B", Banana]. Letters are compared before
        // upper-casing, so "apple" after "Avocado" starts a new "A" header.
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            if (object instanceof Program) {
                // substring(0, 1) needs a non-empty title; an empty one throws here.
                letter = ((Program) object).getTitle().substring(0, 1);
                if (previousLetter == null || !previousLetter.equals(letter)) {
                    list.add(i, letter.toUpperCase());
                    i++;
                    previousLetter = letter;
                }
            }
        }

        programAdapter.setItemList(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adLoader != null) adLoader.resumeAdView();
    }

    @Override
    protected void onPause() {
        // Pauses the ad before the superclass call, which reverses the order used in onResume.
        if (adLoader != null) adLoader.pauseAdView();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching fields that are cleared just below.
        EventBus.getDefault().unregister(this);

        if (adLoader != null) {
            adLoader.destroyAdView();
        }
        adLoader = null;
        bannerAdContainer = null;

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProgramTitleSelected(int position) {
        // -1 means no list position matched the selected title, so a snackbar reports this instead
        // of scrolling.
        if (position != -1) {
            // Setting a new target on the shared scroller before each start makes every jump go to
            // the latest position.
            smoothScroller.setTargetPosition(position);
            linearLayoutManager.startSmoothScroll(smoothScroller);
        } else {
            Snackbar.make(recyclerView, R.string.program_not_found, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProgramActivity.ViewPagerClickEvent event) {
        // The private id is readable here because the event class is nested in this activity; it
        // opens the same detail screen as a list click.
        startDetailActivity(event.id);
    }

    public static class ViewPagerClickEvent {
        private final String id;
        public ViewPagerClickEvent(String id) {
            this.id = id;
        }
    }
}
