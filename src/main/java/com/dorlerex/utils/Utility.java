package com.dorlerex.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.TypedValue;

import androidx.core.text.HtmlCompat;

import com.dorlerex.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

/**
 * Small helpers shared by the screens, adapters and views.
 */
public class Utility {

    /**
     * Day names indexed as the app numbers days: 0 is Sunday, 6 is Saturday.
     */
    private static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday",
            "Friday", "Saturday"};

    private static final Random RANDOM = new Random();

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Converts dp to whole pixels for the context's screen density.
     */
    public static int dpToPixed(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static float convertPixelsToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * The text of an HTML fragment, with entities decoded and tags dropped.
     */
    public static String getHtmlString(String html) {
        return html == null ? null : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
    }

    /**
     * Opens the html and body of a news story page: the app's regular font from the assets and
     * images and frames fitted to the given width in dp. The caller appends the story and the
     * closing tags.
     */
    public static String getCss(int widthDp) {
        String font = MyApp.getInstance().getString(R.string.font_poppins_regular);
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style type=\"text/css\">"
                + "@font-face {font-family: AppFont; src: url(\"file:///android_asset/fonts/" + font + "\");}"
                + "body {font-family: AppFont; margin: 0; padding: 0 8px; word-wrap: break-word;}"
                + "img, iframe, video {max-width: " + (widthDp - 16) + "px; height: auto;}"
                + "</style></head><body>";
    }

    /**
     * @param day 0 for Sunday to 6 for Saturday
     */
    public static String getDay(int day) {
        return DAYS[day];
    }

    /**
     * The next time, from now, that the show on the given day (0 Sunday to 6 Saturday) starts at
     * showTime ("HH:mm" or "HH:mm:ss"). A time already passed today falls a week later.
     */
    public static Calendar getNextShowCalendar(int day, String showTime) {
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        String[] parts = showTime.trim().split(":");
        next.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
        next.set(Calendar.MINUTE, parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
        next.set(Calendar.SECOND, parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0);
        next.set(Calendar.MILLISECOND, 0);
        next.add(Calendar.DAY_OF_MONTH, (day + 1 - now.get(Calendar.DAY_OF_WEEK) + 7) % 7);
        if (next.before(now)) {
            next.add(Calendar.DAY_OF_MONTH, 7);
        }
        return next;
    }

    /**
     * Formats a "yyyy-MM-dd..." date as "dd MMM yyyy"; anything else comes back unchanged.
     */
    public static String convertDate(String date) {
        if (date == null) return null;
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * The first letter of the text, upper-cased; empty for null or empty text.
     */
    public static String getFirstLetterString(String text) {
        if (text == null || text.isEmpty()) return "";
        return text.substring(0, 1).toUpperCase(Locale.getDefault());
    }

    /**
     * A random number from min to max, both included.
     */
    public static int getRandomNumberInRange(int min, int max) {
        return RANDOM.nextInt(max - min + 1) + min;
    }

    /**
     * A random number from 1 to Constants.INTERSTITIAL_SHOW_COUNT.
     */
    public static int getRandomNumberForInterstitialAds() {
        return getRandomNumberInRange(1, Constants.INTERSTITIAL_SHOW_COUNT);
    }

    public static void shareInFacebook(Context context, String url) {
        openUrl(context, "https://www.facebook.com/sharer/sharer.php?u=" + encode(url));
    }

    public static void shareInTwitter(Context context, String url) {
        openUrl(context, "https://twitter.com/intent/tweet?url=" + encode(url));
    }

    /**
     * Opens the video in the YouTube app, or in the browser when the app is missing.
     */
    public static void watchYoutubeVideo(Context context, String videoId) {
        try {
            openUrl(context, "vnd.youtube:" + videoId);
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://www.youtube.com/watch?v=" + videoId);
        }
    }

    private static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
