/*
 * Robolectric tests for the Firebase messaging service: data messages become notifications, and
 * new tokens are posted to the registration endpoint. receive clears the notification manager and
 * then hands a RemoteMessage straight to onMessageReceived, so each call sees only the
 * notifications of that message. The token test registers the test instance on the default
 * EventBus, where its two subscriber methods collect success and error events into events; restore
 * unregisters it after each test.
 */
package com.dorlerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.dorlerex.activities.MainActivity;
import com.dorlerex.activities.NewsActivity;
import com.dorlerex.activities.NewsDetailActivity;
import com.dorlerex.activities.ProgramActivity;
import com.dorlerex.activities.ProgramDetailActivity;
import com.dorlerex.apiservice.ApiClient;
import com.dorlerex.apiservice.GcmRegistrationAndUtilsService;
import com.dorlerex.firebase.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Synchronized because subscriber methods add to it while the test thread reads its size and
     * elements.
     */
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * JUnit makes a new test instance per test, so each test gets its own service and notification
     * manager.
     */
    private final MyFirebaseMessagingService service =
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    private final NotificationManager manager = service.getSystemService(NotificationManager.class);

    @After
    public void restore() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(GcmRegistrationAndUtilsService.SuccessEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(GcmRegistrationAndUtilsService.ErrorEvent event) {
        events.add(event);
    }

    /** Feeds the service a data message as FCM would and returns the notifications shown. */
    private List<Notification> receive(Map<String, String> data) {
        manager.cancelAll();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());
        return shadowOf(manager).getAllNotifications();
    }

    private static Map<String, String> message(String type) {
        // Returns a fresh mutable copy each call, since Map.of is immutable and callers remove and
        // replace fields.
        return new HashMap<>(Map.of("id", "42", "title", "Headline", "body", "Story", "type", type));
    }

    @Test
    public void newsAndProgrammeMessagesOpenTheirDetailOverListAndHome() {
        // Each type is paired with its expected list and detail screens; quiz has none, so its
        // notification must carry no content intent.
        Class<?>[][] screens = {{NewsActivity.class, NewsDetailActivity.class},
                {ProgramActivity.class, ProgramDetailActivity.class}, {}};
        String[] types = {"news", "programs", "quiz"};
        for (int i = 0; i < 3; i++) {
            Notification notification = receive(message(types[i])).get(0);
            assertEquals("Headline: Story", notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            if (screens[i].length == 0) {
                assertNull(notification.contentIntent);
                continue;
            }
            // The content intent holds three intents: MainActivity, the list screen, then the
            // detail with the message id, so backing out of the detail passes through the list to
            // home.
            Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
            assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
            assertEquals(screens[i][0].getName(), stack[1].getComponent().getClassName());
            assertEquals(screens[i][1].getName(), stack[2].getComponent().getClassName());
            assertEquals("42", stack[2].getStringExtra("id"));
        }
    }

    @Test
    public void aMessageMissingOrEmptyInAnyFieldShowsNone() {
        // For each of the four fields, both removing it and setting it to the empty string must
        // stop the notification.
        for (String field : message("news").keySet()) {
            Map<String, String> data = message("news");
            data.remove(field);
            assertTrue(field, receive(data).isEmpty());
            data.put(field, "");
            assertTrue(field, receive(data).isEmpty());
        }
    }

    @Test
    public void aNewTokenPostsTheRegistrationFormAndAFailurePostsItsErrorEvent() throws Exception {
        EventBus.getDefault().register(this);
        service.onNewToken("token-1");
        Backend.waitUntil("registration", () -> !events.isEmpty());
        assertTrue(events.get(0) instanceof GcmRegistrationAndUtilsService.SuccessEvent);
        // The registration form must hold the app's versionCode as a string, the new token, and
        // empty action and email.
        int version = service.getPackageManager().getPackageInfo(service.getPackageName(), 0).versionCode;
        assertEquals(Map.of("app_version", String.valueOf(version), "device_token", "token-1", "action", "",
                "email", ""), Backend.server().lastForm());

        // A page the backend does not have must yield an ErrorEvent with code "404" as the second
        // event collected.
        GcmRegistrationAndUtilsService.REGISTRATION_URL = ApiClient.BASE_URL + "no_such_page.php";
        service.onNewToken("token-2");
        Backend.waitUntil("error event", () -> events.size() == 2);
        assertEquals("404", ((GcmRegistrationAndUtilsService.ErrorEvent) events.get(1)).getErrorCode());
    }
}
