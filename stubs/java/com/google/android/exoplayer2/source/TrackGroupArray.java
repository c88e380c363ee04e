package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer 2.x's track group array (the served ExoPlayer releases lack the API the radio
 * service calls). It only names a callback parameter type; the stand-in never reports one.
 */
public final class TrackGroupArray {

    private TrackGroupArray() {
    }
}
