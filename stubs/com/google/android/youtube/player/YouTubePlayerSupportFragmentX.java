package com.google.android.youtube.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the YouTube player fragment (the YouTube Android Player API is not served by any
 * registry here). It renders the cued video as text ("▶ youtube.com/watch?v=ID" and its state)
 * and keeps a player state (cued, playing, paused) that reports to the playback listener.
 */
public class YouTubePlayerSupportFragmentX extends Fragment implements YouTubePlayer.Provider {
    private TextView screen;
    private final Player player = new Player();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setGravity(Gravity.CENTER);
        render();
        return screen;
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, player, false));
    }

    private void render() {
        if (screen == null) return;
        String video = player.videoId == null || player.videoId.isEmpty() ? "no video" : "youtube.com/watch?v=" + player.videoId;
        screen.setText(video + (player.playing ? "  (playing)" : "  (paused)"));
    }

    /** The player the listener gets. */
    class Player implements YouTubePlayer {
        String videoId;
        boolean playing;
        PlaybackEventListener listener;

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            playing = false;
            render();
        }

        @Override
        public void play() {
            if (videoId == null || videoId.isEmpty()) return;
            playing = true;
            render();
            if (listener != null) listener.onPlaying();
        }

        @Override
        public void pause() {
            playing = false;
            render();
            if (listener != null) listener.onPaused();
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            this.listener = listener;
        }
    }
}
