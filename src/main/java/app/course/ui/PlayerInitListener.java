package app.course.ui;

import android.view.View;

import app.listeners.PlayerClickListener;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.internal.k_2;

public class PlayerInitListener implements YouTubePlayer.OnInitializedListener {

    public final String videoId;
    public final GoogleDriveCourseDetailFragment fragment;

    public PlayerInitListener(GoogleDriveCourseDetailFragment fragment, String videoId) {
        this.fragment = fragment;
        this.videoId = videoId;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        k_2 internalPlayer = (k_2) player;

        internalPlayer.b(videoId);

        internalPlayer.c();
        fragment.playVideoButton.setOnClickListener(new PlayerClickListener(internalPlayer, 2));

        internalPlayer.e(new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void K0() {
                fragment.playVideoButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void O1() {
                fragment.playVideoButton.setVisibility(View.GONE);
            }

            @Override
            public void onBuffering(boolean b) {

            }

            @Override
            public void onSeekTo(int i) {

            }

            @Override
            public void v() {
                fragment.playVideoButton.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
    }
}
