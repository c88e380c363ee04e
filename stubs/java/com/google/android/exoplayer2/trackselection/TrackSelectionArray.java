package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2.x's track selection array (the served ExoPlayer releases lack the API the radio
 * service calls). It only names a callback parameter type; the stand-in never reports one.
 */
public final class TrackSelectionArray {

    private TrackSelectionArray() {
    }
}
