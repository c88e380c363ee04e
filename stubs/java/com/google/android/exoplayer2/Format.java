package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.x's format description (the served ExoPlayer releases lack the API the radio
 * service calls). It only names a callback parameter type; the stand-in never reports one.
 */
public final class Format {

    private Format() {
    }
}
