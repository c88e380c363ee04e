package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2.x's track selector (the served ExoPlayer releases lack the API the
 * radio service calls). A radio stream has one audio track, so there is nothing to select.
 */
public class DefaultTrackSelector {
}
