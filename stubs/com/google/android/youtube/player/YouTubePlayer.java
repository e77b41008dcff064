package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayer (the API is not served by any
 * registry here): the called members only.
 */
public interface YouTubePlayer {
    void cueVideo(String videoId);

    void play();

    void pause();

    boolean isPlaying();

    void setPlaybackEventListener(PlaybackEventListener listener);

    /** What a player is shown in. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }
}
