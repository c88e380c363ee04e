package com.google.android.exoplayer2.decoder;

/**
 * Stand-in for ExoPlayer 2.x's decoder counters (the served ExoPlayer releases lack the API the radio
 * service calls). It only names a callback parameter type; the stand-in never reports one.
 */
public final class DecoderCounters {

    private DecoderCounters() {
    }
}
