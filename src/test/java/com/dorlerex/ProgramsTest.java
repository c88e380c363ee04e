/*
 * Robolectric tests for the programme list and programme detail screens, checked against replies
 * fetched with Backend.get from the same backend the screens call. Each test builds a screen with
 * startList or startDetail, waits on a condition with Backend.waitUntil, then lays the
 * RecyclerView out with Backend.layout so that view holders exist before row reads them. Expected
 * values are rebuilt from the JSON the screen was served, so the assertions follow whatever data
 * the backend holds. Some tests feed their own data instead, by posting a ProgramSuccessEvent or
 * by calling setItemList with items built by header. The last test checks
 * Utility.getNextShowCalendar directly for every weekday.
 */
package com.dorlerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorlerex.activities.ProgramActivity;
import com.dorlerex.activities.ProgramDetailActivity;
import com.dorlerex.adapter.ProgramAdapter;
import com.dorlerex.adapter.ProgramDetailAdapter;
import com.dorlerex.apiservice.ApiClient;
import com.dorlerex.apiservice.ProgramService;
import com.dorlerex.model.Program;
import com.dorlerex.model.ProgramResponse;
import com.dorlerex.utils.Utility;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ProgramsTest {
    /**
     * Reads one string member of a JSON object element; Gson's get gives null for an absent key,
     * so a missing member fails here with a NullPointerException rather than an assertion.
     */
    static String s(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so callers
     * first lay the list out tall enough to hold the rows they read.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Takes the next started activity off Robolectric's queue, so each call consumes one start; it
     * fails unless that start targets ProgramDetailActivity, and returns the show id sent as the
     * id extra.
     */
    static String openedDetail(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ProgramDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("id");
    }

    static RecyclerView startList() {
        RecyclerView list = Robolectric.buildActivity(ProgramActivity.class).setup().get().findViewById(R.id.recyclerView);
        // The adapter holding more than one item is taken as the sign that the reply has been
        // bound; the 6000-pixel layout then lets row reach rows far down the list.
        Backend.waitUntil("programmes", () -> list.getAdapter().getItemCount() > 1);
        Backend.layout(list, 600, 6000);
        return list;
    }

    @Test
    public void programmesShowPagerHeadersAndRowsThatOpenTheDetail() throws Exception {
        // The same programs reply the screen loads supplies both the featured and the full show
        // lists.
        JsonObject reply = Backend.get("programs");
        JsonArray featured = reply.getAsJsonArray("featured_shows"), shows = reply.getAsJsonArray("all_shows");
        RecyclerView list = startList();
        Activity screen = (Activity) list.getContext();
        // The pager is found through the list, so it lives inside one of the list's rows; it needs
        // exactly one page and one indicator child per featured show.
        ViewPager pager = list.findViewById(R.id.programViewpager);
        assertEquals(featured.size(), pager.getAdapter().getCount());
        assertEquals(featured.size(), ((ViewGroup) list.findViewById(R.id.indicator)).getChildCount());
        pager.getChildAt(0).findViewById(R.id.container).performClick();
        assertEquals(s(featured.get(0), "show_id"), openedDetail(screen));

        // Expected rows: an upper-cased letter header each time the first letter changes, then a
        // row per show made of that letter, title and show_time joined. The change test is
        // case-sensitive, so titles Avocado then apple give two "A" headers, while Apple then
        // Avocado share one.
        List<String> expected = new ArrayList<>(), shown = new ArrayList<>();
        String letter = null;
        for (JsonElement show : shows) {
            if (!s(show, "title").substring(0, 1).equals(letter)) {
                letter = s(show, "title").substring(0, 1);
                expected.add(letter.toUpperCase());
            }
            expected.add(letter.toUpperCase() + s(show, "title") + s(show, "show_time"));
        }
        // Comparison starts at position 2, where the title rows begin. A header row is itself a
        // TextView; a show row is read from its image, title and time views, and its image must
        // carry a background.
        for (int i = 2; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            shown.add(row instanceof TextView ? ((TextView) row).getText().toString()
                    : Backend.text(row, R.id.image) + Backend.text(row, R.id.title) + Backend.text(row, R.id.time));
            assertTrue(row instanceof TextView || row.findViewById(R.id.image).getBackground() != null);
        }
        assertEquals(expected, shown);
        // Position 2 is the first header, so position 3 is the first show and must open its
        // detail.
        row(list, 3).performClick();
        assertEquals(s(shows.get(0), "show_id"), openedDetail(screen));
    }

    /**
     * Selects a spinner position, lays the root out at screen size and runs two seconds of
     * main-looper time so the scroll or snackbar the selection causes has happened before the
     * caller asserts.
     */
    static void select(Spinner spinner, View root, int position) {
        spinner.setSelection(position);
        Backend.layout(root, 600, 800);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void alphabetJumpsToItsHeaderOrSaysNotFoundAndHeadersGroupTitles() {
        RecyclerView list = startList();
        View root = list.getRootView();
        Backend.layout(root, 600, 800);
        ShadowLooper.idleMainLooper();
        List<Object> items = ((ProgramAdapter) list.getAdapter()).getProgramList();
        // Headers are String items and shows are not; the loop finds the first String after
        // position 2, a header the list has to scroll to.
        int header = 3;
        while (!(items.get(header) instanceof String)) {
            header++;
        }
        Spinner spinner = row(list, 1).findViewById(R.id.spinnerAlphabet);
        // The spinner position is the letter's offset from 'A', e.g. a "C" header selects position
        // 2; that header must then be the first completely visible row.
        select(spinner, root, ((String) items.get(header)).charAt(0) - 'A');
        assertEquals(header, ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        // Walks back from Z to the last letter that has no header; selecting it must put the
        // not-found text in a snackbar.
        char missing = 'Z';
        while (items.contains(String.valueOf(missing))) {
            missing--;
        }
        select(spinner, root, missing - 'A');
        assertEquals(list.getContext().getString(R.string.program_not_found),
                Backend.text(root, com.google.android.material.R.id.snackbar_text));

        // no featured shows, no pager; one header for each run of titles sharing a first letter
        EventBus.getDefault().post(new ProgramService.ProgramSuccessEvent(new Gson().fromJson("{\"featured_shows\":[],"
                + "\"all_shows\":[{\"title\":\"Apple\"},{\"title\":\"Avocado\"},{\"title\":\"banana\"},{\"title\":\"Cherry\"}]}",
                ProgramResponse.class)));
        // Shows are mapped to titles so the list compares as plain values. The leading 1 is the
        // adapter's first item when there are no featured shows, and banana gets header "B"
        // because headers are upper-cased.
        items = new ArrayList<>();
        for (Object item : ((ProgramAdapter) list.getAdapter()).getProgramList()) {
            items.add(item instanceof Program ? ((Program) item).getTitle() : item);
        }
        assertEquals(Arrays.asList(1, "A", "Apple", "Avocado", "B", "banana", "C", "Cherry"), items);
    }

    @Test
    public void failedRequestShowsRetryThatAsksAgain() {
        // With the API client pointed at this local address before the screen starts, the
        // programme request fails and the retry panel must appear.
        ApiClient.BASE_URL = "http://127.0.0.1:9/";
        ProgramActivity screen = Robolectric.buildActivity(ProgramActivity.class).setup().get();
        ViewGroup parent = (ViewGroup) screen.findViewById(R.id.progressBar).getParent();
        // The retry panel is taken as the progress bar's next sibling in their parent; its first
        // child carries the retry text.
        View panel = parent.getChildAt(parent.indexOfChild(screen.findViewById(R.id.progressBar)) + 1);
        Backend.waitUntil("retry view", () -> panel.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.retry), ((TextView) ((ViewGroup) panel).getChildAt(0)).getText().toString());
        // The base URL goes back to the test backend before the click, so the second request
        // succeeds; the panel must then be gone and the list filled.
        ApiClient.BASE_URL = Backend.server().baseUrl();
        panel.performClick();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Backend.waitUntil("programmes", () -> list.getAdapter().getItemCount() > 1 && panel.getVisibility() == View.GONE);
    }

    @Test
    public void adViewItemsInTheListAndTheDetailShowInTheirOwnRows() {
        RecyclerView list = startList();
        NativeExpressAdView ad = new NativeExpressAdView(list.getContext());
        ((ProgramAdapter) list.getAdapter()).getProgramList().add(2, ad);
        list.getAdapter().notifyDataSetChanged();
        Backend.layout(list, 600, 6000);
        assertSame(row(list, 2), ad.getParent());

        RecyclerView detail = startDetail(new Intent());
        // header yields the Detail and an empty string, so the appended ad is the third item, at
        // position 2.
        ArrayList<Object> items = header(0, 1, 0, "Summary");
        NativeExpressAdView detailAd = new NativeExpressAdView(detail.getContext());
        items.add(detailAd);
        ((ProgramDetailAdapter) detail.getAdapter()).setItemList(items);
        Backend.layout(detail, 600, 2000);
        assertSame(row(detail, 2), detailAd.getParent());
    }

    /**
     * Fetches the detail of each show in turn and returns the first whose other_episodes emptiness
     * matches the argument; the comparison parses as (size > 0) == otherEpisodes. The show id is
     * copied in as id for starting the screen, and AssertionError is thrown when no show matches.
     */
    static JsonObject detailWhere(boolean otherEpisodes) throws Exception {
        for (JsonElement show : Backend.get("programs").getAsJsonArray("all_shows")) {
            JsonObject detail = Backend.get("programs/detail/" + s(show, "show_id"));
            detail.addProperty("id", s(show, "show_id"));
            if (detail.getAsJsonArray("other_episodes").size() > 0 == otherEpisodes) {
                return detail;
            }
        }
        throw new AssertionError("no such show");
    }

    static RecyclerView startDetail(Intent intent) {
        // Builds and sets up ProgramDetailActivity with the given intent and returns its list
        // without waiting; callers wait for what they need.
        return Robolectric.buildActivity(ProgramDetailActivity.class, intent).setup().get().findViewById(R.id.recyclerViewProgram);
    }

    /** The stand-in player the screen was handed. */
    static YouTubePlayer player(RecyclerView list) {
        // Reads the activity's private player field by reflection; it stays null until a player is
        // set, which the detail test waits for.
        return ReflectionHelpers.getField(list.getContext(), "player");
    }

    static List<String> timer(View top) {
        // Six texts in display order: day value, day label, hour value, hour label, minute value,
        // minute label.
        return Arrays.asList(Backend.text(top, R.id.textViewDay), Backend.text(top, R.id.textView5), Backend.text(top, R.id.textViewHour),
                Backend.text(top, R.id.textViewHourLabel), Backend.text(top, R.id.textViewMinute), Backend.text(top, R.id.textViewMinuteLabel));
    }

    @Test
    public void detailShowsNextShowCountdownSharesAndEpisodes() throws Exception {
        JsonObject reply = detailWhere(true), show = reply.getAsJsonObject("show_details");
        JsonObject next = reply.getAsJsonObject("next_episodes");
        JsonArray others = reply.getAsJsonArray("other_episodes");
        RecyclerView list = startDetail(new Intent().putExtra("id", s(reply, "id")));
        Activity screen = (Activity) list.getContext();
        // Both conditions are needed, since the next assertion reads the player's video id.
        Backend.waitUntil("detail and player", () -> list.getAdapter().getItemCount() > 0 && player(list) != null);
        assertEquals(s(reply.get("latest_episodes"), "videoid"), player(list).getVideoId());
        Backend.layout(list, 600, 8000);
        View top = row(list, 0);
        assertEquals(s(show, "title"), Backend.text(top, R.id.programTitle));
        assertEquals(s(show, "summary"), Backend.text(top, R.id.programDescription));
        // The day field is zero-based from Sunday while DateFormatSymbols' weekday array starts at
        // index 1, hence the +1; times are cut to HH:mm. For example day 1 with 18:00:00 to
        // 19:00:00 gives "Monday 18:00-19:00".
        assertEquals(new DateFormatSymbols(Locale.ENGLISH).getWeekdays()[next.get("day").getAsInt() + 1] + " " + s(next, "start_time").substring(0, 5)
                + "-" + s(next, "end_time").substring(0, 5), Backend.text(top, R.id.programShowTime));

        top.findViewById(R.id.shareFacebook).performClick();
        Uri facebook = shadowOf(screen).getNextStartedActivity().getData();
        top.findViewById(R.id.shareTwitter).performClick();
        Uri twitter = shadowOf(screen).getNextStartedActivity().getData();
        // Each share button starts an activity whose data is a share URL; its host and its u or
        // url query parameter must carry the show's share_url.
        assertEquals("www.facebook.com " + s(show, "share_url"), facebook.getHost() + " " + facebook.getQueryParameter("u"));
        assertEquals("twitter.com " + s(show, "share_url"), twitter.getHost() + " " + twitter.getQueryParameter("url"));

        JsonElement last = others.get(others.size() - 1);
        // Episodes follow the header at 0 and one more row at 1, so the last of n other episodes
        // is at position n + 1; clicking it must switch the player to that episode's video.
        View episode = row(list, 1 + others.size());
        assertEquals(s(last, "program_title"), Backend.text(episode, R.id.programTitle));
        episode.performClick();
        assertEquals(s(last, "video_id"), player(list).getVideoId());

        String countdown = timer(top).toString();
        // Two minutes of main-looper time must change at least one countdown text, so the
        // countdown has to run on the main looper.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertFalse(countdown.equals(timer(top).toString()));
    }

    @Test
    public void detailWithoutOtherEpisodesErrorReplyAndMissingId() throws Exception {
        RecyclerView list = startDetail(new Intent().putExtra("id", s(detailWhere(false), "id")));
        Backend.waitUntil("detail", () -> list.getAdapter().getItemCount() > 0);
        Backend.layout(list, 600, 2000);
        // With no other episodes there are exactly two rows: the header and a row holding the
        // no-other-episodes text once.
        assertEquals(2, list.getAdapter().getItemCount());
        ArrayList<View> empty = new ArrayList<>();
        row(list, 1).findViewsWithText(empty, list.getContext().getString(R.string.no_other_episodes), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, empty.size());

        // getResponseMessage makes the request for an unknown id here too, so the toast can be
        // compared with whatever message the backend gives; the screen must also finish.
        HttpURLConnection missing = (HttpURLConnection) new URL(ApiClient.BASE_URL + "programs/detail/none").openConnection();
        Activity error = (Activity) startDetail(new Intent().putExtra("id", "none")).getContext();
        Backend.waitUntil("error", error::isFinishing);
        assertEquals(missing.getResponseMessage(), ShadowToast.getTextOfLatestToast());

        // With no id extra the screen must neither register on EventBus nor add a fragment to the
        // YouTube container.
        ProgramDetailActivity noId = (ProgramDetailActivity) startDetail(new Intent()).getContext();
        assertFalse(EventBus.getDefault().isRegistered(noId));
        assertNull(noId.getSupportFragmentManager().findFragmentById(R.id.youtubeContainer));
    }

    /** A detail header whose show starts the given time (and 30 s) from now. */
    static ArrayList<Object> header(int days, int hours, int minutes, String summary) {
        Calendar start = Calendar.getInstance();
        // The offset is in seconds: 2 days, 1 hour and 5 minutes give ((2*24+1)*60+5)*60+30 =
        // 176730. Without the 30 seconds, time passing before the screen reads the item could show
        // 04 minutes instead of 05.
        start.add(Calendar.SECOND, ((days * 24 + hours) * 60 + minutes) * 60 + 30);
        // Start is formatted HH:mm:ss by %tT, the end is fixed at 23:59:00, and the day is
        // DAY_OF_WEEK minus one, so Sunday is 0 as in the detail test's weekday lookup.
        return new ArrayList<>(Arrays.asList(new ProgramDetailActivity.Detail("Show", summary, "",
                String.format("%tT", start), "23:59:00", "", String.valueOf(start.get(Calendar.DAY_OF_WEEK) - 1)), ""));
    }

    @Test
    public void headerSplitsCountdownWithItsLabelsAndLongSummaryGetsMore() {
        RecyclerView list = startDetail(new Intent());
        ((ProgramDetailAdapter) list.getAdapter()).setItemList(header(2, 1, 5, "1\n2\n3\n4\n5\n6"));
        Backend.layout(list, 600, 2000);
        ShadowLooper.idleMainLooper();
        View top = row(list, 0);
        TextView summary = top.findViewById(R.id.programDescription);
        // Day and hour values carry a trailing " :" and the minute value none; 2 days, 1 hour and
        // 5 minutes show as 02, 01 and 05.
        assertEquals(Arrays.asList("02 :", "Days", "01 :", "Hour", "05", "Minutes"), timer(top));
        assertEquals(4, summary.getMaxLines());
        // Tapping more lifts the line limit to Integer.MAX_VALUE and hides the more view.
        top.findViewById(R.id.tvMore).performClick();
        assertEquals(Integer.MAX_VALUE, summary.getMaxLines());
        assertEquals(View.GONE, top.findViewById(R.id.tvMore).getVisibility());
    }

    @Test
    public void nextShowFallsOnItsDayWithinTheComingWeek() {
        // now is read once before the loop, so every computed time must fall from zero to seven
        // days after it.
        long now = System.currentTimeMillis();
        for (int day = 0; day < 7; day++) {
            for (String time : new String[] {"00:00:00", "23:59:59"}) {
                // Day is zero-based from Sunday, so Calendar's one-based DAY_OF_WEEK must equal
                // day + 1; 00:00:00 and 23:59:59 test both edges of a day, and the time must come
                // back unchanged.
                Calendar next = Utility.getNextShowCalendar(day, time);
                assertEquals(day + 1, next.get(Calendar.DAY_OF_WEEK));
                assertEquals(time, String.format("%tT", next));
                long ahead = next.getTimeInMillis() - now;
                assertTrue(ahead + " ms", ahead >= 0 && ahead <= TimeUnit.DAYS.toMillis(7));
            }
        }
    }
}
