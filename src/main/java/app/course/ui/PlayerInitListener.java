/*
 * Starts a YouTube video once the player has initialized, and ties the fragment's play button to
 * that player. The button is shown while playback is paused or stopped and hidden while it plays.
 * Initialization failure is ignored.
 */
package app.course.ui;

import android.view.View;

import app.listeners.PlayerClickListener;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

public class PlayerInitListener implements YouTubePlayer.OnInitializedListener {

    public final String videoId;
    public final GoogleDriveCourseDetailFragment fragment;

    public PlayerInitListener(GoogleDriveCourseDetailFragment fragment, String videoId) {
        this.fragment = fragment;
        this.videoId = videoId;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // cueVideo loads the video without starting it, so the following play() call is what
        // begins playback.
        player.cueVideo(videoId);

        player.play();
        // The button is wired to this player only after initialization, because no player exists
        // before this callback.
        fragment.playVideoButton.setOnClickListener(new PlayerClickListener(player, 2));

        // Buffering and seeking leave the button's visibility unchanged.
        player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onPaused() {
                fragment.playVideoButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlaying() {
                fragment.playVideoButton.setVisibility(View.GONE);
            }

            @Override
            public void onBuffering(boolean b) {

            }

            @Override
            public void onSeekTo(int i) {

            }

            @Override
            public void onStopped() {
                fragment.playVideoButton.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
    }
}
