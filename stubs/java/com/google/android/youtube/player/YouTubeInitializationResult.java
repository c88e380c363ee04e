package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's initialization result (the API is not served by
 * any registry). The stand-in's initialization never fails, so no result is ever made.
 */
public enum YouTubeInitializationResult {
}
