package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's player (the API is not served by any registry).
 * It plays nothing; it records the video it was given, which getVideoId reads back.
 */
public class YouTubePlayer {

    /** The app lays itself out for fullscreen. */
    public static final int FULLSCREEN_FLAG_CUSTOM_LAYOUT = 8;

    private String videoId;
    private OnFullscreenListener onFullscreenListener;

    YouTubePlayer() {
    }

    /** Makes the video current without starting it. */
    public void cueVideo(String videoId) {
        this.videoId = videoId;
    }

    /** Makes the video current and starts it. */
    public void loadVideo(String videoId) {
        this.videoId = videoId;
    }

    /** The video last cued or loaded, or null. */
    public String getVideoId() {
        return videoId;
    }

    /** Accepted and unused: the stand-in draws no controls. */
    public void setFullscreenControlFlags(int flags) {
    }

    public void setOnFullscreenListener(OnFullscreenListener listener) {
        onFullscreenListener = listener;
    }

    /** Switches fullscreen and tells the listener, as a user's tap on the control would. */
    public void setFullscreen(boolean fullscreen) {
        if (onFullscreenListener != null) {
            onFullscreenListener.onFullscreen(fullscreen);
        }
    }

    public void release() {
        onFullscreenListener = null;
    }

    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }
}
