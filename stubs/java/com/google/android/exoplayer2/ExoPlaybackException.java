package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2.x's playback error (the served ExoPlayer releases lack the API the
 * radio service calls): the stream could not be opened or read.
 */
public final class ExoPlaybackException extends Exception {

    ExoPlaybackException(IOException cause) {
        super(cause);
    }
}
