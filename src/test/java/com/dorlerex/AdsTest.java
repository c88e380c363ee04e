/*
 * Robolectric tests for the ads: the homepage's static banner and its link, the banner size picked
 * for each screen density, the AdMob banner that stays hidden until it loads, the interstitial
 * that home shows after enough destroyed screens, and the resized image URL. Expected values come
 * from Backend.get, which asks the same base URL the app uses, so the tests follow whatever the
 * server serves. Private state of Glide and of MainActivity is read by reflection.
 */
package com.dorlerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.dorlerex.activities.MainActivity;
import com.dorlerex.activities.ProgramActivity;
import com.dorlerex.activities.ReminderActivity;
import com.dorlerex.ad.BannerAdLoader;
import com.dorlerex.apiservice.AdService;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The URL that Glide was asked to load into the view. */
    private static Object loadedUrl(View view) throws Exception {
        // Glide keeps what it was asked to load in SingleRequest's private "model" field;
        // DrawableImageViewTarget.getRequest returns the request that Glide stored on that view,
        // so this reads the URL Glide was given for it.
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(new DrawableImageViewTarget((ImageView) view).getRequest());
    }

    /**
     * Picks images.<set>.image_<size> from the ads reply; for example set "homepage" and size
     * "320x50" read images.homepage.image_320x50.
     */
    private static String image(JsonObject reply, String set, String size) {
        return reply.getAsJsonObject("images").getAsJsonObject(set).get("image_" + size).getAsString();
    }

    @Test
    public void homeShowsTheStaticBannerForItsHeightAndOpensItsLink() throws Exception {
        JsonObject reply = Backend.get("ads");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout container = home.findViewById(R.id.bannerAdContainer);
        // The banner is only added after the ads reply has been handled, so the test waits for the
        // container's first child rather than checking at once.
        Backend.waitUntil("ad banner", () -> container.getChildCount() > 0);
        assertEquals(View.VISIBLE, container.getVisibility());
        // mdpi: a 50dp banner is 50 px high
        assertEquals(image(reply, "homepage", "320x50"), loadedUrl(container.getChildAt(0)));
        // The view ends up holding the served picture: its centre has the served centre's colour.
        BufferedImage served = ImageIO.read(new URL(image(reply, "homepage", "320x50")));
        ImageView banner = (ImageView) container.getChildAt(0);
        // Glide decodes the download off the main thread, so the test keeps idling until the view
        // holds a BitmapDrawable.
        Backend.waitUntil("served banner", () -> banner.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) banner.getDrawable()).getBitmap();
        // BufferedImage.getRGB and Bitmap.getPixel both return packed ARGB ints, so equal values
        // mean the same colour and alpha at the two centres.
        assertEquals(served.getRGB(served.getWidth() / 2, served.getHeight() / 2), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        container.getChildAt(0).performClick();
        // A click on the banner must start an activity whose data is the homepage set's "url".
        assertEquals(reply.getAsJsonObject("images").getAsJsonObject("homepage").get("url").getAsString(),
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void otherPagesTakeTheDetailSetInTheSizeThatFitsTheBannerHeight() throws Exception {
        JsonObject reply = Backend.get("ads");
        // Parses the reply into AdService.Ads, the type BannerAdLoader takes, so the loader sees
        // the same data as the app.
        AdService.Ads ads = new Gson().fromJson(reply, AdService.Ads.class);
        String[] densities = {"mdpi", "hdpi", "xhdpi", "xxhdpi"};
        // Paired by index with the densities: a 50dp banner is 50 px at mdpi, 75 at hdpi (1.5x),
        // 100 at xhdpi (2x) and 150 at xxhdpi (3x), and each size is the one with that height.
        String[] sizes = {"320x50", "480x75", "640x100", "960x150"};
        for (int i = 0; i < densities.length; i++) {
            // Qualifiers only apply to resources read after they are set, so each container is
            // made inside the loop.
            RuntimeEnvironment.setQualifiers(densities[i]);
            FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
            new BannerAdLoader(container, ads, BannerAdLoader.NEWS_DETAIL_PAGE);
            // The density is the assertion message, so a failure names the density that picked the
            // wrong size.
            assertEquals(densities[i], image(reply, "detailpage", sizes[i]), loadedUrl(container.getChildAt(0)));
        }
    }

    @Test
    public void otherAdTypesShowTheAdMobBannerOnceItHasLoaded() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // A reply holding only ad_type "admob", with no image sets.
        new BannerAdLoader(container, new Gson().fromJson("{\"ad_type\":\"admob\"}", AdService.Ads.class),
                BannerAdLoader.HOME_PAGE);
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(View.GONE, banner.getVisibility());
        // Idling the main looper runs the pending ad-load callbacks; the banner must turn VISIBLE
        // only after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void aSecondaryScreensDrawMakesHomeShowTheInterstitialOnItsNextResume() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // mInterstitialAd is private, so reflection fetches it to watch isLoaded.
        Field field = MainActivity.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(home.get());
        // Home goes to the background, as when the user opens another screen.
        home.pause().stop();
        // each screen draws 1..INTERSTITIAL_SHOW_COUNT; the top draw asks home for the ad
        for (int i = 0; i < 60 && !interstitial.isLoaded(); i++) {
            // The draw is random, so the loop is capped at 60 screens instead of a fixed count.
            Robolectric.buildActivity(ProgramActivity.class).create().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(interstitial.isLoaded());
        home.restart().resume();
        // A shown interstitial is no longer loaded, so false here means home showed it on resume.
        assertFalse("shown", interstitial.isLoaded());
    }

    @Test
    public void everyDestroyedScreenMovesTheCounterUpToItsLimitThenBackToZero() {
        Context app = RuntimeEnvironment.getApplication();
        // With N as INTERSTITIAL_SHOW_COUNT, N + 1 destroys give counts 1, 2, ..., N and then (N +
        // 1) % (N + 1) = 0; with N = 5 the counts run 1 to 5 and then 0.
        for (int i = 1; i <= SharedPref.INTERSTITIAL_SHOW_COUNT + 1; i++) {
            Robolectric.buildActivity(ReminderActivity.class).setup().destroy();
            assertEquals(i % (SharedPref.INTERSTITIAL_SHOW_COUNT + 1), SharedPref.getActivityDestroyCount(app));
        }
    }

    /** The example of ImageSizeUtility's comment: 1080 px wide, 2 px a dp. */
    @Test
    @Config(qualifiers = "w540dp-h960dp-xhdpi")
    public void resizedUrlTakesTheScreenShareLessTheMarginAtEightyPercent() {
        // 540dp at 2 px a dp is 1080 px; 50% is 540 px, less the 16dp margin (32 px) is 508, times
        // 0.8 is 406.4, kept as 406, and the 0.5 ratio gives a height of 203.
        String resized = ImageSizeUtility.IMG_BASE_URL + "news/a.jpg&w=406&h=203&";
        assertEquals(resized, ImageSizeUtility.getImageModifiedUrl("news/a.jpg", 50, 0.5f, 16));
        // The overload with true appends "zc=2" after the trailing "&".
        assertEquals(resized + "zc=2", ImageSizeUtility.getImageModifiedUrl("news/a.jpg", 50, 0.5f, 16, true));
    }
}
