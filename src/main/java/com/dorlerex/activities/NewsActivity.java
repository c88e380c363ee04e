/*
 * Shows a paged list of news. onCreate sets up the toolbar, the adapter and the endless recycler,
 * then asks NewsService for the first page. NewsService answers through EventBus events, handled
 * on the main thread. pageId holds the cursor from each response's getLast, and null means there
 * are no further pages. Reaching the bottom of the list, or tapping retry after an error, requests
 * the next page with that cursor, and the new items are appended. Ad events create a
 * BannerAdLoader, which is paused, resumed and destroyed along with the activity.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorlerex.R;
import com.dorlerex.RequestStatus;
import com.dorlerex.ad.BannerAdLoader;
import com.dorlerex.adapter.NewsAdapter;
import com.dorlerex.apiservice.AdService;
import com.dorlerex.apiservice.NewsService;
import com.dorlerex.databinding.ActivityNewsListBinding;
import com.dorlerex.endlessrecycler.EndlessRecyclerAdapter;
import com.dorlerex.endlessrecycler.EndlessRecyclerListener;
import com.dorlerex.endlessrecycler.EndlessRecyclerView;
import com.dorlerex.model.NewsList;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsActivity extends InterstitialBaseActivity implements EndlessRecyclerListener {

    private static final String TAG = "NewsActivity";
    private ActivityNewsListBinding binding;

    NewsAdapter newsAdapter;

    @BindView(R.id.recyclerView)
    EndlessRecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bannerAdContainer)
    FrameLayout bannerAdContainer;

    /**
     * Paging cursor taken from the last response's getLast; null means no further page exists, and
     * callNextPage then sends no request.
     */
    public String pageId;

    private BannerAdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set here, before ButterKnife.bind, so the annotated views can
        // be found under it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_list);
        binding.setHandlers(this);
        ButterKnife.bind(this);
        // On registration EventBus also delivers any sticky ad events posted earlier, so an ad
        // that loaded before this screen opened can still be shown.
        EventBus.getDefault().register(this);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        toolbar.setContentInsetStartWithNavigation(8);

        newsAdapter = new NewsAdapter();
        newsAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                // The cast assumes that position points at a NewsList entry, not at the featured
                // block or the "" separator entry that newsServiceSuccessEvent puts first.
                NewsList newsList = (NewsList) newsAdapter.getItemList().get(position);
                startDetailActivity(newsList.getNewsId());
            }
        });

        newsAdapter.setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears ERROR_OCCURED before the retry, so the list leaves its error state while
                // the next page is requested again.
                newsAdapter.setStatus(EndlessRecyclerAdapter.Status.HAS_MORE_DATA);
                callNextPage();
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        // This activity receives onBottomReached, which drives the paging.
        recyclerView.setBottomReachedListener(this);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle("Kantipur Diary");
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/poppins_bold.ttf");
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);


        // Marks the request as running; newsServiceSuccessEvent or newsServiceErrorEvent later
        // moves the status to success or failure.
        binding.setRequestStatus(RequestStatus.STATUS_REQUESTING);
        NewsService.getNews();
    }

    /**
     * Sticky, so an ad result posted before this activity registered is still delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdService.AdSuccessEvent adSuccessEvent) {
        AdService.Ads ads = adSuccessEvent.getAds();
        if (ads != null) {
            bannerAdContainer.setVisibility(View.VISIBLE);
            adLoader = new BannerAdLoader(bannerAdContainer, ads, "programListPage");
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdService.AdErrorEvent adErrorEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsServiceErrorEvent(NewsService.NewsErrorEvent newsErrorEvent) {
        binding.setRequestStatus(RequestStatus.STATUS_FAILURE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsServiceSuccessEvent(NewsService.NewsSuccessEvent newsSuccessEvent) {
        binding.setRequestStatus(RequestStatus.STATUS_SUCCESS);
        // Overwritten on every first-page load, so a reload through getData restarts paging from
        // the new cursor.
        pageId = newsSuccessEvent.getNewsResponse().getLast();

        ArrayList<Object> fullNewsList = new ArrayList<>();
        // The featured list goes in as one element, followed by an "" entry. For example, 3
        // featured items and 10 news give 12 adapter items: the featured list at 0, "" at 1 and
        // the news at 2 to 11.
        if (newsSuccessEvent.getNewsResponse().getFeaturedNews() != null && !newsSuccessEvent.getNewsResponse().getFeaturedNews().isEmpty()) {
            fullNewsList.add(newsSuccessEvent.getNewsResponse().getFeaturedNews());
            fullNewsList.add("");
        }

        fullNewsList.addAll(newsSuccessEvent.getNewsResponse().getAllNews());

        if (pageId == null) {
            newsAdapter.setStatus(EndlessRecyclerAdapter.Status.NO_MORE_DATA);
        } else {
            newsAdapter.setStatus(EndlessRecyclerAdapter.Status.HAS_MORE_DATA);
        }
        // The status is set before the items, so the footer state matches the new list.
        newsAdapter.setItemList(fullNewsList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextNewsServiceErrorEvent(NewsService.NextNewsErrorEvent newsErrorEvent) {
        newsAdapter.setStatus(EndlessRecyclerAdapter.Status.ERROR_OCCURED);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextNewsServiceSuccessEvent(NewsService.NextNewsSuccessEvent newsSuccessEvent) {
        // The next page is appended in place to the adapter's existing list; notifyDataSetChanged
        // then redraws every row. The status stays HAS_MORE_DATA unless the new cursor is null.
        pageId = newsSuccessEvent.getNewsResponse().getLast();
        newsAdapter.getItemList().addAll(newsSuccessEvent.getNewsResponse().getAllNews());
        newsAdapter.notifyDataSetChanged();

        if (pageId == null) {
            newsAdapter.setStatus(EndlessRecyclerAdapter.Status.NO_MORE_DATA);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewPagerClickEvent event) {
        startDetailActivity(event.id);
    }

    /**
     * Its View parameter matches the click-handler signature. It repeats the first-page request
     * from onCreate, and the success event that follows replaces the whole list and resets pageId.
     */
    public void getData(View v) {
        binding.setRequestStatus(RequestStatus.STATUS_REQUESTING);
        NewsService.getNews();
    }

    /**
     * The null check stops requests after the last page, both from the scroll listener and from
     * the error-retry click.
     */
    private void callNextPage() {
        if (pageId != null) {
            NewsService.getNews(pageId);
        }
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
    protected void onResume() {
        super.onResume();
        if (adLoader != null) {
            adLoader.resumeAdView();
        }
    }


    @Override
    protected void onPause() {
        // The ad is paused before super.onPause, and resumed after super.onResume.
        if (adLoader != null) {
            adLoader.pauseAdView();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops any further event handler from touching views that are being
        // torn down.
        EventBus.getDefault().unregister(this);
        if (adLoader != null) {
            adLoader.destroyAdView();
        }
        adLoader = null;
        bannerAdContainer = null;
        super.onDestroy();
    }

    /**
     * Carries a news id; onEventMainThread opens the detail screen for it. The outer class can
     * read the private id because it is a nested class.
     */
    public static class ViewPagerClickEvent {
        private final String id;

        public ViewPagerClickEvent(String id) {
            this.id = id;
        }
    }

    @Override
    public void onBottomReached() {
        callNextPage();
    }

    private void startDetailActivity(String id) {
        // The "id" extra is what NewsDetailActivity reads with getStringExtra to fetch the
        // article.
        Intent intent = new Intent(NewsActivity.this, NewsDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

}
