package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

/**
 * Stand-in for ExoPlayer 2.x's audio renderer listener (the served ExoPlayer releases lack the API
 * the radio service calls). The stand-in player reports only the audio session id.
 */
public interface AudioRendererEventListener {

    void onAudioEnabled(DecoderCounters counters);

    void onAudioSessionId(int audioSessionId);

    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onAudioInputFormatChanged(Format format);

    void onAudioDisabled(DecoderCounters counters);
}
