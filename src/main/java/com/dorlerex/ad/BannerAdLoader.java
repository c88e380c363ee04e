/*
 * Fills a FrameLayout with a banner ad, choosing the kind at construction time from the ad type. A
 * "static" ad becomes a 60dp ImageView whose image, sized to the banner_ad_height dimension, Glide
 * loads and which opens the ad's URL when tapped. Any other type creates an AdMob smart banner
 * that stays hidden until it has loaded. The container is held weakly, so nothing is added once it
 * has been collected. The pause, resume and destroy methods pass lifecycle events to the AdMob
 * view and do nothing for static ads.
 */
package com.dorlerex.ad;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorlerex.R;
import com.dorlerex.apiservice.AdService;
import com.dorlerex.utils.GlideImageLoader;
import com.dorlerex.utils.Utility;

import java.lang.ref.WeakReference;

public class BannerAdLoader {
	private AdView adView;
	private final WeakReference<FrameLayout> frameLayoutWeakReference;

	public static final String PROGRAM_LIST_PAGE = "programListPage";
	public static final String PROGRAM_DETAIL_PAGE = "programDetailPage";
	public static final String NEWS_LIST_PAGE = "programListPage";
	public static final String NEWS_DETAIL_PAGE = "newsDetailPage";
	public static final String SCHEDULE_PAGE = "schedulePage";
	public static final String HOME_PAGE = "homePage";

	/**
	 * Only HOME_PAGE is matched; every other page type uses the detail-page images.
	 */
	private final String pageType;
	private final AdService.Ads ads;


	public BannerAdLoader(FrameLayout frameLayout, AdService.Ads ads, String pageType) {
		this.pageType = pageType;
		this.ads = ads;
		frameLayoutWeakReference = new WeakReference<>(frameLayout);
		// The comparison is exact and case-sensitive, so any ad type other than "static" falls
		// through to AdMob.
		if (ads.getAd_type().equals("static")) {
			loadStaticAd();
		} else {
			loadAdMobBanner();
		}
	}

	private void loadStaticAd() {
		if (frameLayoutWeakReference != null && frameLayoutWeakReference.get() != null) {

			final ImageView imageView = new ImageView(frameLayoutWeakReference.get().getContext());
			// The height is fixed at 60dp.
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					Utility.dpToPixed(frameLayoutWeakReference.get().getContext(), 60));
			imageView.setLayoutParams(layoutParams);
			frameLayoutWeakReference.get().addView(imageView);
			// getDimension already gives pixels, which the image heights below are in.
			int size = (int) frameLayoutWeakReference.get().getContext()
					.getResources().getDimension(R.dimen.banner_ad_height);
			AdService.ImageSize imageSize;
			String url;
			if (pageType.equals(HOME_PAGE)) {
				imageSize = ads.getImages().getHomepage();
				url = ads.getImages().getHomepage().getUrl();
			} else {
				imageSize = ads.getImages().getDetailpage();
				url = ads.getImages().getDetailpage().getUrl();
			}
			// pick the image variant that fits the banner height
			if (size >= 150) {
				Glide.with(frameLayoutWeakReference.get().getContext())
						.load(imageSize.getImage_960x150())
						.apply(GlideImageLoader.getDefaultRequestOption())
						.into(imageView);
			} else if (size >= 100) {
				Glide.with(frameLayoutWeakReference.get().getContext())
						.load(imageSize.getImage_640x100())
						.apply(GlideImageLoader.getDefaultRequestOption())
						.into(imageView);
			} else if (size >= 75) {
				Glide.with(frameLayoutWeakReference.get().getContext())
						.load(imageSize.getImage_480x75())
						.apply(GlideImageLoader.getDefaultRequestOption())
						.into(imageView);
			} else {
				Glide.with(frameLayoutWeakReference.get().getContext())
						.load(imageSize.getImage_320x50())
						.apply(GlideImageLoader.getDefaultRequestOption())
						.into(imageView);
			}
			// With a null URL a tap does nothing, and any exception thrown while starting the view
			// intent, such as no app handling the URI, is ignored.
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					if (url != null && frameLayoutWeakReference != null &&
							frameLayoutWeakReference.get() != null) {
						try {
							frameLayoutWeakReference.get().getContext()
									.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
						} catch (Exception ex) {

						}
					}
				}
			});

		}
	}

	private void loadAdMobBanner() {
		if (frameLayoutWeakReference != null && frameLayoutWeakReference.get() != null) {
			// The AdView is built from the application context rather than the container's
			// context.
			adView = new AdView(frameLayoutWeakReference.get().getContext().getApplicationContext());
			adView.setAdSize(AdSize.SMART_BANNER);
			// It stays GONE until onAdLoaded makes it visible, so a failed load leaves no empty
			// space behind.
			adView.setVisibility(View.GONE);
			adView.setAdUnitId(frameLayoutWeakReference.get().getContext().getString(R.string.banner_id));
			// AdMob serves test ads to requests coming from the devices listed here.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("79E2339B6B7040841EC017E4C43819EC")
					.addTestDevice("0E41D9DEAF93CD594C4E9AC8E6252FC5")
					.addTestDevice("FCAEC13FEDB882FA410D673421FB61AC")
					.addTestDevice("FCAEC13FEDB882FA410D673421FB61AC")
					.addTestDevice("92D5E53904AFCEB25414468D02932F5D")
					.addTestDevice("18EEF421A6488598D7226B13CB7A1C32")
					.build();
			adView.loadAd(adRequest);
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// The null check covers destroyAdView having cleared the field before the load
					// callback arrives.
					if (adView != null)
						adView.setVisibility(View.VISIBLE);
				}
			});
			frameLayoutWeakReference.get().addView(adView);
		}
	}

	/**
	 * After this call adView is null, so pauseAdView and resumeAdView become no-ops and a repeated
	 * call does nothing further.
	 */
	public void destroyAdView() {
		if (adView != null) {
			adView.setAdListener(null);
			adView.destroy();
		}
		adView = null;
	}

	public void pauseAdView() {
		// Static ads never set adView, so for them this call and resumeAdView do nothing.
		if (adView != null)
			adView.pause();
	}

	public void resumeAdView() {
		if (adView != null)
			adView.resume();
	}

}
