package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ExoPlayer 2.x's SimpleExoPlayer (the served ExoPlayer releases lack the API the
 * radio service calls). It fetches the stream on a background thread and reports the states a
 * real player would, but outputs no audio (bytes are read and dropped). Listeners are called on
 * the main looper; player state is only changed there.
 */
public class SimpleExoPlayer {

    private static int lastAudioSessionId;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private final Object lock = new Object();
    private AudioRendererEventListener audioDebugListener;
    private int playbackState = Player.STATE_IDLE;
    private int reportedState = Player.STATE_IDLE;
    private boolean reportedPlayWhenReady;
    private int audioSessionId;
    private volatile boolean playWhenReady;
    private volatile boolean released;
    private volatile HttpURLConnection connection;

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setAudioDebugListener(AudioRendererEventListener listener) {
        audioDebugListener = listener;
    }

    /** Starts buffering the source; playback starts once data arrives and playWhenReady is set. */
    public void prepare(final ExtractorMediaSource source) {
        playbackState = Player.STATE_BUFFERING;
        postState();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                load(source);
            }
        }, "SimpleExoPlayer:load");
        thread.setDaemon(true);
        thread.start();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        synchronized (lock) {
            this.playWhenReady = playWhenReady;
            lock.notifyAll();
        }
        postState();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** 0 until the stream has data, then an id of at least 1. */
    public int getAudioSessionId() {
        return audioSessionId;
    }

    /** Closes the stream, ends the loading thread and drops any pending report. */
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        synchronized (lock) {
            lock.notifyAll();
        }
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
    }

    /** Runs on the loading thread: first data makes the player ready, end of data ends it. */
    private void load(ExtractorMediaSource source) {
        byte[] buffer = new byte[8192];
        boolean ready = false;
        try {
            connection = source.open();
            if (released) {
                connection.disconnect();
                return;
            }
            InputStream in = connection.getInputStream();
            while (true) {
                if (ready) {
                    synchronized (lock) {
                        while (!playWhenReady && !released) lock.wait();
                    }
                }
                if (released) return;
                int n = in.read(buffer);
                if (n < 0) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setState(Player.STATE_ENDED);
                        }
                    });
                    return;
                }
                if (n > 0 && !ready) {
                    ready = true;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onReady();
                        }
                    });
                }
            }
        } catch (final IOException e) {
            post(new Runnable() {
                @Override
                public void run() {
                    setState(Player.STATE_IDLE);
                    for (Player.EventListener listener : new ArrayList<>(listeners)) {
                        listener.onPlayerError(new ExoPlaybackException(e));
                    }
                }
            });
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            HttpURLConnection c = connection;
            if (c != null) c.disconnect();
        }
    }

    private void onReady() {
        if (audioSessionId == 0) {
            audioSessionId = ++lastAudioSessionId;
            if (audioDebugListener != null) audioDebugListener.onAudioSessionId(audioSessionId);
        }
        setState(Player.STATE_READY);
    }

    /** Runs the report on the main looper unless the player has been released by then. */
    private void post(final Runnable report) {
        if (released) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released) report.run();
            }
        });
    }

    /** Reports the state later, on the main looper, as it is then. */
    private void postState() {
        post(new Runnable() {
            @Override
            public void run() {
                notifyState();
            }
        });
    }

    /** Runs on the main looper. */
    private void setState(int state) {
        playbackState = state;
        notifyState();
    }

    /** Tells the listeners the current state if it differs from the last one they were told. */
    private void notifyState() {
        if (playWhenReady == reportedPlayWhenReady && playbackState == reportedState) return;
        reportedPlayWhenReady = playWhenReady;
        reportedState = playbackState;
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
