/*
 * Robolectric tests for the radio playback service and the home screen's play control.
 * bindableService builds RadioPlayService and registers its binder with the shadow application, so
 * MainActivity binds to this same instance and tests can read its player, URL and foreground
 * notification. Playback runs against the test backend's stream URLs or a local HttpServer, with
 * Backend.waitUntil covering state that arrives later, and record collects the RadioState values
 * the service reports. DeviceVisualizer gives Visualizer a capture size range for the home
 * screen's visualizer set-up, and releasePlayer stops any service a test stored in service.
 */
package com.dorlerex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.widget.TextView;

import com.dorlerex.activities.MainActivity;
import com.dorlerex.service.RadioPlayService;
import com.dorlerex.service.RadioPlayService.RadioState;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RadioTest.DeviceVisualizer.class)
public class RadioTest {
    /** Robolectric leaves Visualizer's capture size range null; a device reports it. */
    @Implements(Visualizer.class)
    public static class DeviceVisualizer extends ShadowVisualizer {
        @Implementation
        protected static int[] getCaptureSizeRange() {
            return new int[] {128, 1024};
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by bindableService or directly by a test; releasePlayer stops it afterwards when it is
     * not null.
     */
    private RadioPlayService service;

    @After
    public void releasePlayer() {
        if (service != null) service.stop();
    }

    /** The service, handed to whoever binds it as a device would. */
    private RadioPlayService bindableService() {
        service = Robolectric.buildService(RadioPlayService.class).create().get();
        // The binder comes from the service's own onBind, so a bind from MainActivity is handed
        // this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RadioPlayService.class), service.onBind(new Intent()));
        // As on a device: an in-process service connects before the network answers, and
        // unbinding does not call onServiceDisconnected.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        return service;
    }

    private static List<RadioState> record(RadioPlayService service) {
        List<RadioState> states = new ArrayList<>();
        // Keeps every reported state in arrival order and ignores audio session ids.
        service.setStateListener(new RadioPlayService.RadioPlayListener() {
            @Override
            public void onRadioState(RadioState state) {
                states.add(state);
            }

            @Override
            public void onAudioSessionIdReceived(int audioSessionId) {
            }
        });
        return states;
    }

    /** Taps play, checks that RECORD_AUDIO is asked for before anything plays, and answers. */
    private void tapPlayAndAnswer(MainActivity home, int answer) {
        home.findViewById(R.id.tvPlayIcon).performClick();
        assertEquals(RadioPlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The tap must start the service yet build no player, because the RECORD_AUDIO request
        // comes before any playback.
        assertNull(service.getExoPlayer());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // Only a granted answer changes the shadow's permission state, so later permission checks
        // agree with the result passed in.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {answer});
    }

    private void waitForIcon(MainActivity home, int icon) {
        TextView view = home.findViewById(R.id.tvPlayIcon);
        // The icon must be both enabled and showing the given text; it is disabled while a play
        // request is pending, as the first test checks.
        Backend.waitUntil(home.getString(icon), () -> view.isEnabled()
                && view.getText().toString().equals(home.getString(icon)));
    }

    /** The foreground notification's text and action titles. */
    private void assertNotification(int text, int... actions) {
        // Reads the notification last passed to startForeground; the action count must match
        // exactly and titles must match in order.
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(text), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(actions.length, n.actions.length);
        for (int i = 0; i < actions.length; i++) {
            assertEquals(app.getString(actions[i]), n.actions[i].title.toString());
        }
    }

    /** Sends the foreground notification's action as the system does. */
    private void tapAction(int index) {
        Notification n = shadowOf(service).getLastForegroundNotification();
        // The action's PendingIntent is unwrapped to its saved intent and handed to
        // onStartCommand, so the service handles it as a start command.
        service.onStartCommand(shadowOf(n.actions[index].actionIntent).getSavedIntent(), 0, 1);
    }

    @Test
    public void playIconAsksForRecordAudioThenPlaysTheLiveUrlAndASecondTapPauses() throws Exception {
        bindableService();
        MainActivity home = HomeTest.startHome();
        TextView icon = home.findViewById(R.id.tvPlayIcon);
        tapPlayAndAnswer(home, PackageManager.PERMISSION_GRANTED);
        // The service plays the live_url from the home reply.
        assertEquals(Backend.get("home").get("live_url").getAsString(), service.getRadioUrl());
        assertFalse(icon.isEnabled());

        waitForIcon(home, R.string.pause_icon);
        assertNotification(R.string.playing_live, R.string.pause, R.string.stop);
        // With RECORD_AUDIO granted, the player must have an audio session and the visualizer made
        // for it must be enabled.
        assertTrue(service.getExoPlayer().getAudioSessionId() >= 1);
        Visualizer first = ReflectionHelpers.getField(home, "visualizer");
        assertTrue(first.getEnabled());
        // A session id after PLAYING sets the visualizer up again and releases the first one.
        home.onAudioSessionIdReceived(service.getExoPlayer().getAudioSessionId());
        assertNotSame(first, ReflectionHelpers.getField(home, "visualizer"));
        // A released Visualizer throws IllegalStateException, which shows the first one was
        // released rather than merely replaced.
        assertThrows(IllegalStateException.class, first::getEnabled);

        icon.performClick();
        waitForIcon(home, R.string.play_icon);
        assertNotification(R.string.paused, R.string.play, R.string.stop);
    }

    @Test
    public void deniedRecordAudioStillPlaysAndNotificationActionsPauseResumeAndStop() {
        bindableService();
        MainActivity home = HomeTest.startHome();
        tapPlayAndAnswer(home, PackageManager.PERMISSION_DENIED);
        waitForIcon(home, R.string.pause_icon);
        // With RECORD_AUDIO denied the stream still plays, but no visualizer is created.
        assertNull(ReflectionHelpers.getField(home, "visualizer"));

        // Action 0 toggles between pause and play and its title follows the state; action 1 stops.
        tapAction(0);
        waitForIcon(home, R.string.play_icon);
        assertNotification(R.string.paused, R.string.play, R.string.stop);
        tapAction(0);
        waitForIcon(home, R.string.pause_icon);
        assertNotification(R.string.playing_live, R.string.pause, R.string.stop);

        tapAction(1);
        // The icon returns to play at once, without waiting, and the player, foreground state and
        // service are all released.
        assertEquals(home.getString(R.string.play_icon), ((TextView) home.findViewById(R.id.tvPlayIcon)).getText().toString());
        assertNull(service.getExoPlayer());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void focusLossPausesOrStopsAndGainResumesOnlyWhatATransientLossPaused() {
        ServiceController<RadioPlayService> controller = Robolectric.buildService(RadioPlayService.class).create();
        service = controller.get();
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf(service.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
        // With nothing playing, pause returns false and a focus gain builds no player.
        assertFalse(service.pauseRadio());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertNull(service.getExoPlayer());

        List<RadioState> states = record(service);
        service.playRadio(Backend.server().baseUrl() + "live.mp3");
        Backend.waitUntil("playing", () -> states.contains(RadioState.PLAYING));
        // A transient loss pauses playing audio and the following gain resumes it.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(service.isPlaying());

        // After a pause by the user, a transient loss and gain must not resume, since gain resumes
        // only what the transient loss itself paused.
        assertTrue(service.pauseRadio());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(service.isPlaying());

        // A permanent loss releases the player and stops the service; destroying it must abandon
        // focus with the same listener.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertNull(service.getExoPlayer());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertSame(focus, shadowOf(service.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void endedStreamGivesCompleteAndUnreadableUrlGivesErrorWithSnackbar() throws Exception {
        // Port 0 lets the system pick a free port; every path gets 4096 zero bytes and a close, so
        // the stream ends soon after it starts.
        HttpServer shortStream = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        shortStream.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 4096);
            ex.getResponseBody().write(new byte[4096]);
            ex.close();
        });
        shortStream.start();
        try {
            bindableService();
            List<RadioState> states = record(service);
            service.playRadio("http://127.0.0.1:" + shortStream.getAddress().getPort() + "/end.mp3");
            Backend.waitUntil("end of stream", () -> states.contains(RadioState.ERROR));
            // From PLAYING on, the states must be exactly PLAYING, COMPLETE, ERROR; subList drops
            // the earlier states, which are not checked.
            assertEquals(Arrays.asList(RadioState.PLAYING, RadioState.COMPLETE, RadioState.ERROR),
                    states.subList(states.indexOf(RadioState.PLAYING), states.size()));
            assertNull(service.getExoPlayer());
            assertTrue(shadowOf(service).isStoppedBySelf());
        } finally {
            // Stopped in finally so the server goes down even when an assertion fails.
            shortStream.stop(0);
        }

        MainActivity home = HomeTest.startHome();
        // With home shown, an unplayable backend URL must put the unknown-error text in a
        // snackbar, reset the icon to play and release the player.
        service.playRadio(Backend.server().baseUrl() + "missing.mp3");
        Backend.waitUntil("error snackbar", () -> home.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(home.getString(R.string.unknown_error_message),
                ((TextView) home.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertEquals(home.getString(R.string.play_icon), ((TextView) home.findViewById(R.id.tvPlayIcon)).getText().toString());
        assertNull(service.getExoPlayer());
    }

    @Test
    public void leavingHomeKeepsPlayingButStopsAPausedService() {
        bindableService();
        // Granted up front so the play tap plays without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        TextView title = home.findViewById(R.id.tvCurrentProgram);
        // The current programme title filling in marks the home reply as handled.
        Backend.waitUntil("home reply", () -> title.getText().length() > 0);
        // Coming back before anything has played takes the service's default stream.
        controller.pause().stop().restart().resume();
        home.findViewById(R.id.tvPlayIcon).performClick();
        waitForIcon(home, R.string.pause_icon);
        assertEquals(Backend.server().baseUrl() + "live.mp3", service.getRadioUrl());
        assertNotification(R.string.playing_live, R.string.pause, R.string.stop);

        // Stopping the activity while playing leaves the player running and the service in the
        // foreground.
        controller.pause().stop();
        assertTrue(service.isPlaying());
        assertFalse(shadowOf(service).isForegroundStopped());

        // Coming back shows the service's state; leaving again while paused stops the player.
        controller.restart().resume();
        waitForIcon(home, R.string.pause_icon);
        home.findViewById(R.id.tvPlayIcon).performClick();
        waitForIcon(home, R.string.play_icon);
        assertNotNull(service.getExoPlayer());
        // After a pause the player is still held, but stopping the activity now releases it and
        // leaves the foreground.
        controller.pause().stop();
        assertNull(service.getExoPlayer());
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
