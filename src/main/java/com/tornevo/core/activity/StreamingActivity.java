/*
 * Plays one recorded class. onCreate reads the record stored as JSON under VIDEO_RECORD in the
 * default preferences, titles the screen with it, and hands its current URL to a new ExoPlayer
 * shown in the player view; onDestroy releases that player.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.msstudy.guru.R;
import com.tornevo.core.model.AllRecordModel;

import app.util.AppUtils;
import base.BaseActivity;

/**
 * Plays the recorded class saved as VIDEO_RECORD (its current URL) with ExoPlayer; its callers give no
 * extras. The record's title is the screen's title.
 */
public class StreamingActivity extends BaseActivity {
    public SimpleExoPlayer player;
    public AllRecordModel record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streaming);
        // A caller must have saved VIDEO_RECORD first; with the key absent the record parses to
        // null.
        record = new Gson().fromJson(AppUtils.getDefaultPrefs(this).getString("VIDEO_RECORD", null), AllRecordModel.class);
        setTitle(record.getTitle());
        player = new SimpleExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.player_view)).setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(record.getCurrentUrl()));
        player.prepare();
        player.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each onCreate builds a new player, so each one is released here.
        player.release();
    }
}
