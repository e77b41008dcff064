package com.tornevo.core.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX;
import com.msstudy.guru.R;

import base.BaseActivity;

/**
 * Plays a video given as the "url" extra (title in "title"): a YouTube link or bare video id in the
 * YouTube player, any other link in the app's ExoPlayer. The share button's handler reads
 * isYoutubeVideo, videoId, videoUrl and videoTitle.
 */
public class YoutubePlayerActivity extends BaseActivity implements YouTubePlayer.OnInitializedListener {
    public boolean isYoutubeVideo;
    public String videoId;
    public String videoUrl;
    public String videoTitle;
    public SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        videoUrl = getIntent().getStringExtra("url");
        videoTitle = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.video_title)).setText(videoTitle);
        findViewById(R.id.share_video).setOnClickListener(new app.listeners.DispatchViewClickListener(this));
        videoId = youtubeId(videoUrl);
        isYoutubeVideo = videoId != null;
        if (isYoutubeVideo) {
            YouTubePlayerSupportFragmentX youtube = new YouTubePlayerSupportFragmentX();
            getSupportFragmentManager().beginTransaction().replace(R.id.youtube_player_container, youtube).commitNow();
            youtube.initialize("", this);
        } else if (videoUrl != null) {
            findViewById(R.id.youtube_player_container).setVisibility(View.GONE);
            PlayerView view = findViewById(R.id.video_player_view);
            view.setVisibility(View.VISIBLE);
            player = new SimpleExoPlayer.Builder(this).build();
            view.setPlayer(player);
            player.setMediaItem(MediaItem.fromUri(videoUrl));
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    /**
     * The video id of a youtube.com/watch?v=, youtu.be/ or /embed/ link, or the link itself when it
     * has no scheme (an exam special's link is the bare video id); null for other links.
     */
    static String youtubeId(String url) {
        if (url == null) return null;
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) return url;
        String host = uri.getHost() == null ? "" : uri.getHost();
        if (host.endsWith("youtu.be")) return uri.getLastPathSegment();
        if (!host.endsWith("youtube.com")) return null;
        if (uri.getQueryParameter("v") != null) return uri.getQueryParameter("v");
        return uri.getPathSegments().size() == 2 && "embed".equals(uri.getPathSegments().get(0)) ? uri.getLastPathSegment() : null;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        youTubePlayer.cueVideo(videoId);
        youTubePlayer.play();
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        ((TextView) findViewById(R.id.video_title)).setText(String.valueOf(result));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
