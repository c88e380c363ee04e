/*
 * Robolectric tests of the schedule screen and of ScheduleService's fetch-and-store behaviour.
 * Some tests run against a local HttpServer started by serve(), whose replies use the volatile
 * code and body fields. Its handler blocks while the gate semaphore has no permits, so a test can
 * see the loading state before letting the reply through. Events from ScheduleService are
 * collected once a test registers itself on the default EventBus, and restore undoes the
 * registration and the server after each test.
 */
package com.dorlerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorlerex.activities.ProgramDetailActivity;
import com.dorlerex.activities.ScheduleActivity;
import com.dorlerex.apiservice.ApiClient;
import com.dorlerex.apiservice.ScheduleService;
import com.dorlerex.apiservice.ScheduleService.ScheduleErrorEvent;
import com.dorlerex.fragment.DayFragment;
import com.dorlerex.model.Schedule;
import com.dorlerex.model.databasemodel.ScheduleModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    /**
     * Indexed like Calendar.DAY_OF_WEEK minus one, so Sunday (1) is index 0.
     */
    private static final String[] DAYS = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
    /**
     * For example, a Wednesday (DAY_OF_WEEK 4) gives 3, which is both the pager page and the DAYS
     * index.
     */
    private final int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    /**
     * Synchronized because subscribers run on whichever thread posts, while tests read the list
     * from the test thread.
     */
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads it; it stays at 500 with an empty body
     * unless a test changes it.
     */
    private volatile int code = 500;
    private volatile String body = "";
    /**
     * Any positive count lets requests pass; drainPermits closes the gate until a test calls
     * release(9).
     */
    private final Semaphore gate = new Semaphore(9);

    @After
    public void restore() {
        EventBus.getDefault().unregister(this);
        if (server != null) {
            server.stop(0);
        }
    }

    /** Points the app at a local server answering code and body while the gate is open. */
    private void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Taking and at once returning a permit makes the semaphore a gate, not a limit on
            // concurrent requests.
            gate.acquireUninterruptibly();
            gate.release();
            byte[] bytes = body.getBytes("UTF-8");
            // A length of -1 tells HttpServer there is no body, which an empty body such as the
            // 204 case needs.
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        ApiClient.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Subscribe
    public void on(ScheduleService.ScheduleSuccessEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(ScheduleErrorEvent event) {
        events.add(event);
    }

    /** A reply with one row a day (show id and title "d" + day), without the missing day. */
    private static String week(int missing) {
        JsonObject week = new JsonObject();
        for (int day = 0; day < 7; day++) {
            if (day != missing) {
                // Gson's parse is lenient, so unquoted names and values are accepted; day 2 yields
                // tuesday: [{"show_id":"d2","title":"d2"}].
                week.add(DAYS[day], new JsonParser().parse("[{show_id:d" + day + ",title:d" + day + "}]"));
            }
        }
        return week.toString();
    }

    private static RecyclerView list(ScheduleActivity screen, int day) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(day);
        // Running the main looper lets the selected page build its fragment view before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, day)).getView();
    }

    private static View retry(ScheduleActivity screen) {
        return ((ViewGroup) screen.findViewById(R.id.viewpager).getParent()).getChildAt(3);
    }

    /** The titles of a page's rows, of stored rows or of a reply's rows, joined. */
    private static String titles(Object rows) {
        if (rows instanceof RecyclerView) {
            rows = ((DayFragment.ScheduleAdapter) ((RecyclerView) rows).getAdapter()).getList();
        }
        StringBuilder titles = new StringBuilder();
        // A null list yields "", and two rows d0 and d1 yield "d0,d1," with a trailing comma.
        for (Object row : rows == null ? Collections.emptyList() : (Iterable<?>) rows) {
            titles.append(row instanceof Schedule ? ((Schedule) row).getTitle()
                    : ((JsonObject) row).get("title").getAsString()).append(',');
        }
        return titles.toString();
    }

    @Test
    public void scheduleOpensOnTodayAndEachTabListsItsDay() throws Exception {
        JsonObject reply = Backend.get("schedule");
        ScheduleActivity screen = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        assertEquals(today, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        TabLayout tabs = screen.findViewById(R.id.tabs);
        for (int day = 0; day < 7; day++) {
            assertEquals("SU M TU W TH F S".split(" ")[day], tabs.getTabAt(day).getText().toString());
            String expected = titles(reply.getAsJsonArray(DAYS[day]));
            // A copy of day is needed because the lambda can only capture an effectively final
            // variable.
            int d = day;
            Backend.waitUntil(DAYS[day], () -> titles(list(screen, d)).equals(expected));
        }
        RecyclerView list = list(screen, today);
        // Lays out the list so that view holders exist; without layout the holder lookup below
        // finds none.
        Backend.layout(list, 1000, 400);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        JsonObject first = reply.getAsJsonArray(DAYS[today]).get(0).getAsJsonObject();
        int[] views = {R.id.programTitle, R.id.startTime, R.id.endTime};
        String[] keys = {"title", "start_time", "end_time"};
        for (int i = 0; i < 3; i++) {
            assertEquals(first.get(keys[i]).getAsString(), ((TextView) item.findViewById(views[i])).getText().toString());
        }
        // Tapping the first row must start ProgramDetailActivity with that row's show_id as the id
        // extra.
        item.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProgramDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.get("show_id").getAsString(), detail.getStringExtra("id"));
    }

    @Test
    public void failureShowsRetryWhoseTapAsksAgainThenTheStoredRowsOnTheNextFailure() throws Exception {
        // With the gate closed, the first request hangs, so the progress bar can be checked while
        // loading.
        gate.drainPermits();
        serve();
        ScheduleActivity screen = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        View progress = screen.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Opening the gate delivers the 500 reply, which must hide progress and show the retry
        // view.
        gate.release(9);
        Backend.waitUntil("retry view", () -> retry(screen).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, progress.getVisibility());

        code = 200;
        body = week(-1);
        // Closing the gate again before the tap keeps the second request pending long enough to
        // see progress return.
        gate.drainPermits();
        retry(screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, progress.getVisibility());
        gate.release(9);
        String todays = "d" + today + ",";
        // Only today's row, titled d plus today's index, is expected on today's page.
        Backend.waitUntil("rows", () -> titles(list(screen, today)).equals(todays));
        assertEquals(View.GONE, progress.getVisibility());

        code = 500;
        // Registering before building the second screen makes sure its error event is captured.
        EventBus.getDefault().register(this);
        ScheduleActivity again = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        Backend.waitUntil("error event", () -> !events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The failure after a stored success is marked as offline data, so retry stays hidden and
        // the stored rows are shown.
        assertTrue(((ScheduleErrorEvent) events.get(0)).isOfflineData());
        assertEquals(View.GONE, retry(again).getVisibility());
        assertEquals(todays, titles(list(again, today)));
    }

    @Test
    public void eachDayIsStoredUnderItsIndexAMissingDayHasNoneAndAnEmptyReplyFailsAndKeepsThem() throws Exception {
        code = 200;
        // The reply leaves out day 3, so that day must come back with no rows.
        body = week(3);
        serve();
        EventBus.getDefault().register(this);
        ScheduleService.getSchedule();
        Backend.waitUntil("success event", () -> !events.isEmpty());
        for (int day = 0; day < 7; day++) {
            assertEquals(day == 3 ? "" : "d" + day + ",", titles(ScheduleModel.getInstance().getSchedule(day)));
        }

        // A 204 reply with no body must count as a failure that keeps the rows stored by the
        // previous success.
        code = 204;
        body = "";
        ScheduleService.getSchedule();
        Backend.waitUntil("error event", () -> events.size() > 1);
        assertTrue(((ScheduleErrorEvent) events.get(1)).isOfflineData());
        assertEquals("d0,", titles(ScheduleModel.getInstance().getSchedule(0)));
    }
}
