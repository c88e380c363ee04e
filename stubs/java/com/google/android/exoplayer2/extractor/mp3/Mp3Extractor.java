package com.google.android.exoplayer2.extractor.mp3;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

/**
 * Stand-in for ExoPlayer 2.x's MP3 extractor (the served ExoPlayer releases lack the API the
 * radio service calls): only its factory, which the media source takes.
 */
public final class Mp3Extractor {

    public static final ExtractorsFactory FACTORY = new ExtractorsFactory() {
    };

    private Mp3Extractor() {
    }
}
