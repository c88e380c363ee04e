/*
 * Shows one news article, fetched with the "id" extra through NewsDetailService. The success event
 * fills the header and a list: a Detail card, an "" separator and the related "other news". If the
 * article has a YouTube id, API 19 shows the banner image with a play button that opens the video
 * outside the app. Other API levels initialize the embedded YouTubePlayerSupportFragment;
 * onInitializationSuccess then cues the video and listens for fullscreen. Fullscreen switches the
 * orientation and the status bar colour, and Back leaves fullscreen first. Tapping the image opens
 * the gallery with the article's image URLs.
 */
package com.dorlerex.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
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
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.dorlerex.ImageSizeUtility;
import com.dorlerex.R;
import com.dorlerex.ad.BannerAdLoader;
import com.dorlerex.adapter.NewsDetailAdapter;
import com.dorlerex.apiservice.AdService;
import com.dorlerex.apiservice.NewsDetailService;
import com.dorlerex.databinding.ActivityNewsDetailBinding;
import com.dorlerex.model.NewsDetail;
import com.dorlerex.utils.GlideImageLoader;
import com.dorlerex.utils.MyLog;
import com.dorlerex.utils.Utility;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailActivity extends InterstitialBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener {

    private static final String TAG = "NewsDetailActivity";
    ActivityNewsDetailBinding binding;
    @BindView(R.id.recyclerViewNews)
    RecyclerView recyclerView;
    NewsDetailAdapter newsDetailAdapter;
    LinearLayoutManager linearLayoutManager;
    Intent intent;
    /**
     * The id read from the "id" extra and passed to getNewsDetail.
     */
    String showId;
    /**
     * Set by the success event and read later by onInitializationSuccess and the play button; null
     * or empty means the article has no video.
     */
    String videoId;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.youtubeContainer)
    FrameLayout youtubeContainer;
    @BindView(R.id.bannerAdContainer)
    FrameLayout bannerAdContainer;
    /**
     * The article's image URLs, passed to NewsGalleryActivity when the image is tapped.
     */
    private String[] imageArray;
    private BannerAdLoader adLoader;
    @BindView(R.id.btnPlay)
    View btnPlay;


    private YouTubePlayerSupportFragment youTubePlayerFragment;
    /**
     * Fullscreen state as last reported by onFullscreen; onBackPressed uses it to decide between
     * leaving fullscreen and closing the screen.
     */
    private boolean youtubeFullScreen;
    /**
     * Null until onInitializationSuccess runs, and set back to null after release in onDestroy.
     */
    YouTubePlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_detail);
        ButterKnife.bind(this);

        intent = getIntent();
        showId = intent.getStringExtra("id");

        newsDetailAdapter = new NewsDetailAdapter();
        newsDetailAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                // Opening a related article starts a new detail screen and finishes this one, so
                // Back skips past the previous article.
                NewsDetail newsDetail = (NewsDetail) newsDetailAdapter.getNewsList().get(position);
                Intent intent = new Intent(NewsDetailActivity.this, NewsDetailActivity.class);
                intent.putExtra("id", newsDetail.getNewsId());
                startActivity(intent);
                finish();
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(newsDetailAdapter);
        youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
        // INVISIBLE still takes up layout space, so the header keeps its size until the response
        // decides between the player and the image.
        youtubeContainer.setVisibility(View.INVISIBLE);
        // The fragment is attached now, but initialize runs only once a video id has arrived.
        getSupportFragmentManager().beginTransaction().replace(R.id.youtubeContainer, youTubePlayerFragment).commit();
        // Registered before the request is sent, so the response events can reach the handlers.
        EventBus.getDefault().register(this);
        NewsDetailService.getNewsDetail(showId);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdService.AdSuccessEvent adSuccessEvent) {
        AdService.Ads ads = adSuccessEvent.getAds();
        if (ads != null) {
            bannerAdContainer.setVisibility(View.VISIBLE);
            adLoader = new BannerAdLoader(bannerAdContainer, ads, "newsDetailPage");
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdService.AdErrorEvent adErrorEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsServiceErrorEvent(NewsDetailService.NewsDetailErrorEvent errorEvent) {
        // On failure the error message is shown and the screen closes.
        binding.setIsRequesting(false);
        Toast.makeText(this, errorEvent.getErrorMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsServiceSuccessEvent(NewsDetailService.NewsDetailSuccessEvent successEvent) {
        // A response that arrives after finish(), for example after a related article was tapped,
        // is ignored, so no views are updated and the player is not started.
        if (isFinishing()) {
            return;
        }
        binding.setIsRequesting(false);

        imageArray = successEvent.newsDetailResponse.getNewsDetails().getImageArray();
        videoId = successEvent.newsDetailResponse.getNewsDetails().getYoutubeId();
        if (videoId != null && !videoId.isEmpty()) {
            // Exact equality, so only API 19 takes this path; every other level embeds the player.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                //for kitkat platform
                btnPlay.setVisibility(View.VISIBLE);
                Glide.with(this).setDefaultRequestOptions(GlideImageLoader.getDefaultRequestOption()).load(successEvent.newsDetailResponse.getNewsDetails().getBanner()).into(imageView);
                imageView.setVisibility(View.VISIBLE);
            } else {
                btnPlay.setVisibility(View.GONE);
                youtubeContainer.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                // initialize can throw IllegalStateException. It is caught and logged, so the list
                // below still gets filled.
                try {
                    youTubePlayerFragment.initialize(getString(R.string.google_key), this);
                } catch (IllegalStateException e) {
                    Log.d(TAG, e.toString());
                }

            }

        } else {
            youtubeContainer.setVisibility(View.INVISIBLE);
            // Without a video, the banner URL is rewritten by ImageSizeUtility before it is loaded
            // into imageView.
            String url = ImageSizeUtility.getImageModifiedUrl(successEvent.newsDetailResponse.getNewsDetails().getBanner(), 100, 0.31578946f);
            Glide.with(this).setDefaultRequestOptions(GlideImageLoader.getDefaultRequestOption()).load(url).into(imageView);
        }



        ArrayList<Object> fullNewsList = new ArrayList<>();
        NewsDetail newsDetailResponse = successEvent.newsDetailResponse.getNewsDetails();
        Detail detail = new Detail(newsDetailResponse.getCategory(), newsDetailResponse.getPubDate(), newsDetailResponse.getTitle(), newsDetailResponse.getStory(), newsDetailResponse.getShareUrl());
        fullNewsList.add(detail);
        // List shape: the Detail card at 0, "" at 1 and the other news from 2 on. For example, 4
        // related stories give 6 items.
        fullNewsList.add("");

        fullNewsList.addAll(successEvent.newsDetailResponse.getOtherNews());
        newsDetailAdapter.setItemList(fullNewsList);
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
    public void onBackPressed() {
        // Back while in fullscreen only exits fullscreen; onFullscreen(false) then restores
        // portrait and the status bar colour.
        if (youtubeFullScreen && player != null) {
            player.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adLoader != null) {
            adLoader.resumeAdView();
        }
    }


    @Override
    protected void onPause() {
        if (adLoader != null) {
            adLoader.pauseAdView();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.release();
            player = null;
        }

        if (adLoader != null) {
            adLoader.destroyAdView();
        }
        adLoader = null;
        bannerAdContainer = null;

        super.onDestroy();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        // Cues the video without starting it; nothing is cued if the id is missing.
        if (videoId != null && !videoId.isEmpty()) {
            this.player.cueVideo(videoId);
        }
        // With the custom-layout flag the app handles the fullscreen layout itself, through
        // onFullscreen and changeYoutubeLayout.
        this.player.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
        this.player.setOnFullscreenListener(this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each configuration change applies the orientation-based visibility again.
        changeYoutubeLayout();
    }

    private void changeYoutubeLayout() {
        // hide the list and banner while the video is shown in landscape
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            MyLog.d(TAG, "landscape");
            recyclerView.setVisibility(View.GONE);
            bannerAdContainer.setVisibility(View.GONE);
        } else {
            bannerAdContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.btnPlay)
    public void playInKitkatVersionOnly() {
        // The play button is shown only on the API 19 path; there the video opens through
        // Utility.watchYoutubeVideo instead of the embedded player.
        if (videoId != null && !videoId.isEmpty()) {
            Utility.watchYoutubeVideo(this, videoId);
        }
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
        // Stored before the orientation changes, so onBackPressed sees the current state.
        this.youtubeFullScreen = isFullscreen;
        if (isFullscreen) {
            // setStatusBarColor exists only from API 21, so older devices keep their status bar
            // colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.BLACK);
            }
            // Forces landscape; when that change reaches onConfigurationChanged, the list and the
            // banner are hidden.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @OnClick(R.id.imageView)
    public void onNewsImageClicked() {
        if (imageArray == null || imageArray.length == 0) {
            Toast.makeText(this, R.string.no_image_msg, Toast.LENGTH_SHORT).show();
        } else {
            Bundle bundle = new Bundle();
            // The key "imageArray" is the one NewsGalleryActivity reads from its extras.
            bundle.putStringArray("imageArray", imageArray);
            Intent intent = new Intent(NewsDetailActivity.this, NewsGalleryActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Holds the five values that make the first adapter row. Being a non-static inner class, each
     * instance also keeps a reference to the activity.
     */
    public class Detail {

        private final String category;
        private final String date;
        private final String title;
        private final String detail;
        private final String shareUrl;

        public Detail(String category, String date, String title, String detail, String shareUrl) {
            this.category = category;
            this.date = date;
            this.title = title;
            this.detail = detail;
            this.shareUrl = shareUrl;
        }

        public String getCategory() {
            return category;
        }

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }

}
