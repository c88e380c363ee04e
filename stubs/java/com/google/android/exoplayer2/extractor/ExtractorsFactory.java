package com.google.android.exoplayer2.extractor;

/**
 * Stand-in for ExoPlayer 2.x's extractor factory (the served ExoPlayer releases lack the API the
 * radio service calls). The stand-in decodes no audio, so a factory only names the format.
 */
public interface ExtractorsFactory {
}
