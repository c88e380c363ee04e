/*
 * Shows the image URLs passed in the "imageArray" extra as swipeable pages, with a dot indicator;
 * tapping the close view finishes the screen.
 */
package com.dorlerex.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlerex.R;
import com.dorlerex.adapter.NewsGalleryViewPagerAdapter;
import com.dorlerex.utils.Utility;

import me.relex.circleindicator.CircleIndicator;

public class NewsGalleryActivity extends InterstitialBaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.indicator)
    CircleIndicator circleIndicator;

    NewsGalleryViewPagerAdapter adapter;

    private String[] imageArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_gallery);
        ButterKnife.bind(this);

        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with the bundle that NewsDetailActivity builds.
        imageArray = getIntent().getExtras().getStringArray("imageArray");

        adapter = new NewsGalleryViewPagerAdapter(getSupportFragmentManager());
        adapter.setModelList(imageArray);
        viewPager.setAdapter(adapter);
        // A 16 dp gap between pages, converted to pixels for this screen's density.
        viewPager.setPageMargin(Utility.dpToPixed(this, 16.0f));

        circleIndicator.setViewPager(viewPager);
        // The indicator's observer is registered so its dot count follows changes to the adapter's
        // data.
        adapter.registerDataSetObserver(circleIndicator.getDataSetObserver());


    }

    @OnClick(R.id.tvClose)
    public void onBackIconClicked() {
        finish();
    }
}
