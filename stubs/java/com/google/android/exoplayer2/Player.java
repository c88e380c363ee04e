package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Stand-in for ExoPlayer 2.x's Player (the served ExoPlayer releases lack the API the radio
 * service calls): the playback states and the event listener.
 */
public interface Player {

    /** Not prepared, or stopped by an error. */
    int STATE_IDLE = 1;
    /** Waiting for stream data. */
    int STATE_BUFFERING = 2;
    /** Stream data is arriving; plays while playWhenReady is true. */
    int STATE_READY = 3;
    /** The stream has ended. */
    int STATE_ENDED = 4;

    /** Called on the main thread. */
    interface EventListener {

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onRepeatModeChanged(int repeatMode);

        void onPlayerError(ExoPlaybackException error);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);
    }
}
