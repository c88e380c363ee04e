/*
 * Shows one program's details and episodes, chosen by the "id" string extra. When that id is
 * non-empty, onCreate registers on EventBus, requests the detail and places a YouTube fragment in
 * its container. The success event picks the lead video and fills the adapter with a Detail
 * header, an empty-string entry and the other episodes. It also starts the embedded player, or on
 * KitKat shows a play button that hands off to Utility.watchYoutubeVideo. Episode clicks swap
 * videos in the same player. Fullscreen changes set the orientation and status bar colour, and the
 * resulting configuration change hides the list and banner in landscape.
 */
package com.dorlerex.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.dorlerex.R;
import com.dorlerex.ad.BannerAdLoader;
import com.dorlerex.adapter.ProgramDetailAdapter;
import com.dorlerex.apiservice.AdService;
import com.dorlerex.apiservice.ProgramDetailService;
import com.dorlerex.databinding.ActivityProgramDetailBinding;
import com.dorlerex.model.NextEpisode;
import com.dorlerex.model.ProgramDetail;
import com.dorlerex.model.ProgramDetailResponse;
import com.dorlerex.utils.GlideImageLoader;
import com.dorlerex.utils.MyLog;
import com.dorlerex.utils.Utility;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProgramDetailActivity extends InterstitialBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener {
    private static final String TAG = "ProgramDetailActivity";
    @BindView(R.id.recyclerViewProgram) RecyclerView recyclerView;
    @BindView(R.id.btnPlay) View btnPlay;
    @BindView(R.id.imageView) ImageView imageView;
    @BindView(R.id.youtubeContainer) FrameLayout youtubeContainer;
    @BindView(R.id.bannerAdContainer) FrameLayout bannerAdContainer;

    ActivityProgramDetailBinding binding;
    ProgramDetailAdapter programDetailAdapter;
    /**
     * Set in onInitializationSuccess and released in onDestroy; it stays null until initialization
     * completes.
     */
    YouTubePlayer player;
    Intent intent;
    /**
     * The video currently cued or loaded; playYoutube compares against it to avoid reloading the
     * same one.
     */
    String videoId;
    private YouTubePlayerSupportFragment youTubePlayerFragment;
    /**
     * Last state reported by onFullscreen; onBackPressed reads it to leave fullscreen before
     * leaving the screen.
     */
    private boolean youtubeFullScreen;
    private BannerAdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_program_detail);
        ButterKnife.bind(this);
        intent = getIntent();
        programDetailAdapter = new ProgramDetailAdapter();

        programDetailAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                ProgramDetail program = (ProgramDetail) programDetailAdapter.getProgramList().get(position);
                // Only on KitKat (API 19 exactly) do episodes open through
                // Utility.watchYoutubeVideo; every other version plays them in the embedded
                // player.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    Utility.watchYoutubeVideo(ProgramDetailActivity.this, program.getVideoId());
                } else {
                    playYoutube(program.getVideoId());
                }
            }
        });

        // Always created, but attached to the container only when an id is present.
        youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(programDetailAdapter);

        String id = intent.getStringExtra("id");
        // Without an id nothing is registered or requested and the list stays empty, so ad events
        // also reach this screen only when a valid id was given.
        if (id != null && !id.isEmpty()) {
            EventBus.getDefault().register(this);
            ProgramDetailService.getProgramDetail(id);
            // Kept invisible until the detail response decides whether there is a video to show.
            youtubeContainer.setVisibility(View.INVISIBLE);
            getSupportFragmentManager().beginTransaction().replace(R.id.youtubeContainer, youTubePlayerFragment).commit();
        }
    }

    /**
     * Sticky, so an ad result posted before registration in onCreate is still delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdService.AdSuccessEvent event) {
        AdService.Ads ads = event.getAds();
        if (ads != null) {
            bannerAdContainer.setVisibility(View.VISIBLE);
            adLoader = new BannerAdLoader(bannerAdContainer, ads, "programDetailPage");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdService.AdErrorEvent event) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adLoader != null) adLoader.resumeAdView();
    }

    @Override
    protected void onPause() {
        if (adLoader != null) adLoader.pauseAdView();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        if (player != null) {
            player.release();
            player = null;
        }

        if (programDetailAdapter != null) programDetailAdapter.stopTimer();

        // Unbinding the data binding comes before the list loop, which reads only adapter data,
        // not views.
        binding.unbind();

        // Destroys every NativeExpressAdView held directly in the adapter's list; the condition
        // re-reads the list each pass and stops at once if it is null.
        for (int i = 0; programDetailAdapter.getProgramList() != null && i < programDetailAdapter.getProgramList().size(); i++) {
            Object object = programDetailAdapter.getProgramList().get(i);
            if (object instanceof NativeExpressAdView) {
                ((NativeExpressAdView) object).destroy();
            }
        }

        if (adLoader != null) {
            adLoader.destroyAdView();
        }
        adLoader = null;
        bannerAdContainer = null;

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void programDetailErrorEvent(ProgramDetailService.ProgramDetailErrorEvent event) {
        // A failed request shows the error message and closes the screen rather than leaving it
        // empty.
        binding.setIsRequesting(false);
        Toast.makeText(this, event.getErrorMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void programDetailSuccessEvent(ProgramDetailService.ProgramDetailSuccessEvent event) {
        // Ignores a response that arrives after finish() was called, for example after back was
        // pressed during the request.
        if (this.isFinishing()) return;

        binding.setIsRequesting(false);
        // The latest-episode value is the id of the video shown at the top; null or empty means no
        // player is set up.
        videoId = event.programDetailResponse.getLatestEpisodes();
        if (videoId != null && !videoId.isEmpty()) {
            // On KitKat a placeholder image and the play button stand in for the embedded player.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Glide.with(this).setDefaultRequestOptions(GlideImageLoader.getDefaultRequestOption())
                        .load(R.drawable.bg_default)
                        .into(imageView);

                btnPlay.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
            } else {
                youtubeContainer.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);

                try {
                    // Initialization is asynchronous; once the player exists,
                    // onInitializationSuccess cues videoId. If initialize throws
                    // IllegalStateException, the exception is only logged and player stays null.
                    youTubePlayerFragment.initialize(getString(R.string.google_key), this);
                } catch (IllegalStateException e) {
                    Log.d(TAG, e.toString());
                }
            }
        } else {
            // With no video, the container stays hidden and only the placeholder image is loaded.
            youtubeContainer.setVisibility(View.INVISIBLE);
            Glide.with(this).setDefaultRequestOptions(GlideImageLoader.getDefaultRequestOption())
                    .load(R.drawable.bg_default)
                    .into(imageView);
        }

        ProgramDetailResponse programDetailResponse = event.getProgramDetailResponse();

        ArrayList<Object> list = new ArrayList<>();

        NextEpisode nextEpisode = programDetailResponse.getNextEpisodes();

        // With no next episode, the header gets empty strings for show, start and end time and a
        // null day. Otherwise these come from the show details and nextEpisode. Both branches then
        // add the same empty-string entry and any other episodes.
        if (nextEpisode == null) {
            list.add(new Detail(programDetailResponse.getShowDetails().getTitle(), programDetailResponse.getShowDetails().getSummary(),
                    "", "", "", programDetailResponse.getShowDetails().getShareUrl(), null));
            // The empty string is a fixed entry between the header and the episodes.
            list.add("");
            if (event.getProgramDetailResponse().getOtherEpisodes() != null && !event.getProgramDetailResponse().getOtherEpisodes().isEmpty()) {
                list.addAll(event.getProgramDetailResponse().getOtherEpisodes());
            }
        } else {
            // Arguments follow the constructor order, where show time comes before start and end
            // time.
            list.add(new Detail(programDetailResponse.getShowDetails().getTitle(), programDetailResponse.getShowDetails().getSummary(),
                    programDetailResponse.getShowDetails().getShowTime(), nextEpisode.getStartTime(), nextEpisode.getEndTime(), programDetailResponse.getShowDetails().getShareUrl(), nextEpisode.getDay()));
            list.add("");
            if (event.getProgramDetailResponse().getOtherEpisodes() != null && !event.getProgramDetailResponse().getOtherEpisodes().isEmpty()) {
                list.addAll(event.getProgramDetailResponse().getOtherEpisodes());
            }
        }

        // With no other episodes, the adapter switches to a variant episode layout; nothing here
        // sets it back.
        if (event.getProgramDetailResponse().getOtherEpisodes() == null || event.getProgramDetailResponse().getOtherEpisodes().isEmpty()) {
            programDetailAdapter.setEpisodeLayout(R.layout.item_episode_with_empty);
        }
        programDetailAdapter.setItemList(list);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // The player is stored even when no video is known yet, so a later playYoutube can load
        // into it.
        this.player = youTubePlayer;
        if (videoId != null && !videoId.isEmpty()) {
            this.player.cueVideo(videoId);
        }
        // CUSTOM_LAYOUT leaves fullscreen layout to this activity: onFullscreen sets the
        // orientation and changeYoutubeLayout hides the other views.
        youTubePlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
        youTubePlayer.setOnFullscreenListener(this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs for configuration changes this activity handles itself, such as the rotation
        // requested in onFullscreen.
        changeYoutubeLayout();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen, and only a second press leaves the screen.
        if (youtubeFullScreen && player != null) {
            player.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    private void playYoutube(String vid) {
        // Repeat clicks on the current episode do nothing. With videoId "a", a call for "a"
        // returns at once, while a call for "b" loads "b". When the player is still null, videoId
        // is updated anyway so that initialization cues the new video.
        if (videoId != null && videoId.equals(vid)) return;
        videoId = vid;
        if (player != null && vid != null && !vid.isEmpty()) {
            player.loadVideo(videoId);
        }
    }

    @OnClick(R.id.btnPlay)
    public void playInKitkatVersionOnly() {
        if (videoId != null && !videoId.isEmpty()) {
            Utility.watchYoutubeVideo(this, videoId);
        }
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
        youtubeFullScreen = isFullscreen;
        if (isFullscreen) {
            // setStatusBarColor exists from Lollipop on, hence the version checks in both
            // branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ProgramDetailActivity.this.getWindow().setStatusBarColor(Color.BLACK);
            }
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ProgramDetailActivity.this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            }
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void changeYoutubeLayout() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            MyLog.d(TAG, "landscape");
            // In landscape only the player area remains visible; portrait restores the list and
            // banner.
            recyclerView.setVisibility(View.GONE);
            bannerAdContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            bannerAdContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Immutable header row for the detail list; empty times and a null day mean that no next
     * episode was known.
     */
    public static class Detail {
        private final String title;
        private final String summary;
        private final String startTime;
        private final String endTime;
        private final String showTime;
        private final String shareUrl;
        private final String day;

        public String getStartTime() {
            return startTime;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getShowTime() {
            return showTime;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getDay() {
            return day;
        }

        /**
         * Parameter order differs from field order: showTime is third, before startTime and
         * endTime.
         */
        public Detail(String title, String summary, String showTime, String startTime, String endTime, String shareUrl, String day) {
            this.title = title;
            this.summary = summary;
            this.startTime = startTime;
            this.endTime = endTime;
            this.showTime = showTime;
            this.shareUrl = shareUrl;
            this.day = day;
        }
    }
}
