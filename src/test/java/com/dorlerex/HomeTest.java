/*
 * Robolectric tests for the home screen: the live programme and the schedule rows from the "home"
 * reply and what ends up in the database, stored rows when the server can't be reached, the drawer
 * items and tiles, the reaction to connectivity broadcasts, the force-update screen opened by a
 * high minimum version, and the reminder screen. Expected values come from the server through
 * Backend.get. startHome waits until the home reply has been handled, so its background writes
 * land inside the test that made them. Some tests point the static ApiClient.BASE_URL elsewhere
 * before opening a screen, and the app reads it when it makes its calls.
 */
package com.dorlerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlerex.activities.ForceUpdateActivity;
import com.dorlerex.activities.MainActivity;
import com.dorlerex.activities.NewsActivity;
import com.dorlerex.activities.ProgramActivity;
import com.dorlerex.activities.ProgramDetailActivity;
import com.dorlerex.activities.ReminderActivity;
import com.dorlerex.activities.ScheduleActivity;
import com.dorlerex.apiservice.ApiClient;
import com.dorlerex.apiservice.AppVersionService;
import com.dorlerex.model.HomeSchedule;
import com.dorlerex.model.databasemodel.HomeScheduleModel;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Opens home and waits for its fetch, whose database writes would otherwise land in a later test.
     */
    static MainActivity startHome() {
        // setup() runs create, start and resume, which starts home's fetch.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = home.findViewById(R.id.tvCurrentProgram);
        // The programme title is filled only once the reply has been handled, so a non-empty title
        // marks the end of the fetch.
        Backend.waitUntil("home reply", () -> title.getText().length() > 0);
        return home;
    }

    @Test
    public void homeShowsLiveProgrammeAndStoredScheduleRows() throws Exception {
        JsonObject reply = Backend.get("home");
        MainActivity home = startHome();
        JsonObject live = reply.getAsJsonObject("live");
        assertEquals(live.get("title").getAsString(),
                ((TextView) home.findViewById(R.id.tvCurrentProgram)).getText().toString());
        // The duration is the live start and end times joined by " - ".
        assertEquals(live.get("start_time").getAsString() + " - " + live.get("end_time").getAsString(),
                ((TextView) home.findViewById(R.id.tvDuration)).getText().toString());

        int today = reply.getAsJsonArray("schedule_today").size();
        // Rows are today's followed by tomorrow's; with 3 today and 4 tomorrow there are 7 rows,
        // and stored index 3 is tomorrow's first row.
        int rows = today + reply.getAsJsonArray("schedule_tomorrow").size();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The adapter is filled after the rows are stored, on other threads, so its count is
        // awaited.
        Backend.waitUntil("schedule rows", () -> list.getAdapter().getItemCount() == rows);
        List<HomeSchedule> stored = HomeScheduleModel.getInstance().getAll();
        assertEquals(rows, stored.size());
        assertTrue(stored.get(0).isToday());
        // Index today is the first row past today's rows, so it must belong to tomorrow.
        assertFalse(stored.get(today).isToday());

        // Without a measure and layout the RecyclerView creates no rows, and
        // findViewHolderForAdapterPosition would return null.
        Backend.layout(list, 1000, 400);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ProgramDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the tapped row's show id in the "id" extra.
        assertEquals(stored.get(0).getShowId(), detail.getStringExtra("id"));
    }

    @Test
    public void storedRowsShowWhenTheServerCannotBeReached() {
        HomeSchedule row = new HomeSchedule();
        row.setShowId("9");
        row.setTitle("Stored show");
        // A single row is stored before home opens, so there is something to fall back on.
        HomeScheduleModel.getInstance().insertAll(Collections.singletonList(row));
        // Every call home makes to this address fails, so the list can only come from the
        // database.
        ApiClient.BASE_URL = "http://127.0.0.1:9/";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Exactly one row means the stored row is shown.
        Backend.waitUntil("stored rows", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void drawerItemsAndTilesOpenTheirScreens() {
        MainActivity home = startHome();
        NavigationView nav = home.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_home, R.id.nav_tv_show, R.id.nav_news, R.id.nav_all_schedule};
        // Paired by index with items; the home item starts MainActivity again.
        Class<?>[] screens = {MainActivity.class, ProgramActivity.class, NewsActivity.class, ScheduleActivity.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction runs the same handling as a tap on that drawer item.
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        nav.getMenu().performIdentifierAction(R.id.nav_privacy_policy, 0);
        // Privacy policy and about us open the URIs held in string resources, not screens of the
        // app.
        assertEquals(home.getString(R.string.privacyUsUri), shadowOf(home).getNextStartedActivity().getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_about_us, 0);
        assertEquals(home.getString(R.string.aboutUsUri), shadowOf(home).getNextStartedActivity().getDataString());

        int[] tiles = {R.id.viewShows, R.id.viewNews, R.id.allSchedule};
        Class<?>[] tileScreens = {ProgramActivity.class, NewsActivity.class, ScheduleActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(tileScreens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.viewReminder).performClick();
        // The reminder tile opens nothing and only shows a toast.
        assertEquals("** Reminder Coming Soon **", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectivityChangeRefetchesHomeOrSaysNoInternet() {
        MainActivity home = startHome();
        ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
        // A null active network is what Utility.isNetworkAvailable reports as no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling lets the receiver handle the broadcast and show its snackbar.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The snackbar's text view has the material library's own id, so it is found through the
        // activity.
        assertEquals(home.getString(R.string.no_internet_msg),
                ((TextView) home.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        TextView title = home.findViewById(R.id.tvCurrentProgram);
        // The title is cleared so that the wait below passes only on a new fetch.
        title.setText("");
        // A connected Wi-Fi network makes the next broadcast trigger a refetch.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Backend.waitUntil("home refetched", () -> title.getText().length() > 0);
    }

    @Test
    public void versionAboveTheAppsOpensForceUpdateWithTheVersion() throws Exception {
        Path data = Files.createTempFile("data", ".json");
        // Copies the server data with min_supported_version raised from "1" to "7", a version the
        // test expects to be above the app's.
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)
                .replace("\"min_supported_version\": \"1\"", "\"min_supported_version\": \"7\"").getBytes(StandardCharsets.UTF_8));
        // A separate server over the edited copy, so the shared server keeps its data for the
        // other tests.
        StandInServer server = new StandInServer(data, 0, Clock.systemDefaultZone());
        server.start();
        try {
            // Backend.get also reads BASE_URL, so the version below comes from this server too.
            ApiClient.BASE_URL = server.baseUrl();
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Home finishes itself when it forces the update, so finishing marks the end of the
            // version check.
            Backend.waitUntil("version check", home::isFinishing);
            Intent update = shadowOf(home).getNextStartedActivity();
            assertEquals(ForceUpdateActivity.class.getName(), update.getComponent().getClassName());
            // FLAG_ACTIVITY_CLEAR_TASK removes home from the task, so back cannot return to it.
            assertTrue((update.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            String version = Backend.get("forceupdate/android").get("version_name").getAsString();
            // The version name travels in an extra whose key is "MainActivity".
            assertEquals(version, update.getStringExtra("MainActivity"));

            // The update screen is built from the captured intent, so it gets the same extra.
            ForceUpdateActivity screen = Robolectric.buildActivity(ForceUpdateActivity.class, update).setup().get();
            assertEquals(version, ((TextView) screen.findViewById(R.id.versionName)).getText().toString());
            screen.findViewById(R.id.btnUpdate).performClick();
            assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            server.stop();
        }
    }

    @Test
    public void lowerOrNonNumericMinimumLeavesHomeOpen() {
        MainActivity home = startHome();
        for (String minimum : new String[] {"1", "not a number"}) {
            // Posting the event directly acts as a version reply; minimum "1" is not above the
            // app's version, and a minimum that is not a number must neither close home nor crash
            // it.
            EventBus.getDefault().post(new AppVersionService.AppVersionSuccessEvent(new Gson().fromJson(
                    "{\"version_name\":\"2.0\",\"min_supported_version\":\"" + minimum + "\"}",
                    AppVersionService.VersionDetail.class)));
            // Idling runs any main-thread handling of the event before the check.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertFalse(home.isFinishing());
        }
    }

    @Test
    public void reminderScreenShowsItsLayout() {
        ReminderActivity reminder = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        ViewGroup content = reminder.findViewById(android.R.id.content);
        // The content frame's first child is the layout's root, and that root's first child is the
        // text view.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(reminder.getString(R.string.reminders_soon), text.getText().toString());
    }
}
