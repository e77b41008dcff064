package com.tornevo.core.activity;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tornevo.core.model.SimpleExoPlayerBundle;
import com.amplifyframework.devmenu.a_2;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.msstudy.guru.R;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import e.e_2;

import layoutbinding.CourseBottomSheetBinding;

import listeners.SpinnerItemSelectedListener;

import playback.PlayerAllocator;
import playback.PlayerBandwidthMeter;
import playback.PlayerDataSourceFactory;

import playerutil.PlatformInfo;
import playerutil.PlayerClock;

import base.BaseActivity;

import databinding.ActivityBinding;

import playercore.PlayerLoadControl;
import playercore.PlayerRenderersFactory;

import analytics.PlayerAnalyticsCollector;

import logging.Logger;

import app.util.AppUtils;

import extractor.PlayerExtractorsFactory;

import mediasource.PlayerExtractorAdapter;

import trackselection.PlayerTrackSelector;

public class SimpleExoPlayerActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    public ActivityBinding binding;
    public ImageView fullScreenButton;
    public boolean isFullScreen = false;
    public SimpleExoPlayerBundle playerBundle;
    public r_2 player;

    /**
     * Nulls the field after release, so a second call does nothing.
     */
    public final void releasePlayer() {
        r_2 currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.release();
            this.player = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // 2 is Configuration.ORIENTATION_LANDSCAPE and 1 is ORIENTATION_PORTRAIT; any other value
        // leaves the layout untouched.
        if (getResources().getConfiguration().orientation == 2) {
            // A failure here is swallowed so that the landscape resize below still runs.
            try {
                D3().f();
            } catch (Exception unused) {
            }
            // 0 requests landscape. The height of -1 is MATCH_PARENT, so the container fills the
            // screen.
            setRequestedOrientation(0);
            ((LinearLayout) this.binding.container).getLayoutParams().height = -1;
            ((LinearLayout) this.binding.container).requestLayout();
        } else if (getResources().getConfiguration().orientation == 1) {
            Logger.log("setPortrait");
            ((LinearLayout) this.binding.container).getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.potrairtsize2);
            ((LinearLayout) this.binding.container).requestLayout();
            D3().w();
            setRequestedOrientation(1);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (e_2.a) {
            // 8192 is FLAG_SECURE, applied only when e_2.a is true.
            getWindow().setFlags(8192, 8192);
        }
        // 128 is FLAG_KEEP_SCREEN_ON, set for every launch.
        getWindow().addFlags(128);
        View inflate = getLayoutInflater().inflate(R.layout.activity_simple_exo_player, null, false);
        // missingId is updated before each lookup, so the exception at the end names the first
        // required view that was not found.
        int missingId = R.id.linearLayout;
        LinearLayout linearLayout = (LinearLayout) e_2.c(inflate, R.id.linearLayout);
        if (linearLayout != null) {
            missingId = R.id.spinner;
            MaterialSpinner materialSpinner = (MaterialSpinner) e_2.c(inflate, R.id.spinner);
            if (materialSpinner != null) {
                missingId = com.razorpay.R.id.title;
                TextView textView = (TextView) e_2.c(inflate, com.razorpay.R.id.title);
                if (textView != null) {
                    missingId = R.id.toolbar;
                    View toolbarView = e_2.c(inflate, R.id.toolbar);
                    if (toolbarView != null) {
                        CourseBottomSheetBinding toolbarBinding = CourseBottomSheetBinding.bind(toolbarView);
                        missingId = R.id.video_view;
                        PlayerView playerView = (PlayerView) e_2.c(inflate, R.id.video_view);
                        if (playerView != null) {
                            this.binding = new ActivityBinding((LinearLayout) inflate, linearLayout, materialSpinner, textView, toolbarBinding, playerView);
                            setContentView(this.binding.getRoot());
                            Toolbar toolbar = (Toolbar) ((CourseBottomSheetBinding) this.binding.toolbarBinding).rootView;
                            G3(toolbar);
                            if (D3() != null) {
                                D3().u("");
                                D3().n(true);
                                D3().o(true);
                                D3().q(R.drawable.ic_icons8_go_back);
                            } else {
                                Log.e("TOOLBAR", "NULL");
                            }
                            // Requires intent extras holding a SimpleExoPlayerBundle under
                            // "model", otherwise this throws. The title view is shown (0) only for
                            // a non-empty title and is gone (8) otherwise.
                            this.playerBundle = (SimpleExoPlayerBundle) getIntent().getExtras().getSerializable("model");
                            ((TextView) this.binding.titleView).setVisibility(!AppUtils.isNullOrEmptyText(this.playerBundle.getTitle()) ? 0 : 8);
                            ((TextView) this.binding.titleView).setText(this.playerBundle.getTitle());
                            List<String> playbackSpeeds = AppUtils.getPlaybackSpeeds();
                            ((MaterialSpinner) this.binding.spinner).setItems(playbackSpeeds);
                            ((MaterialSpinner) this.binding.spinner).setOnItemSelectedListener(new SpinnerItemSelectedListener(this, playbackSpeeds));
                            String url = this.playerBundle.getUrl();
                            Logger.log("initializePlayer : %s", url);
                            // Any earlier player is released before a new one is built.
                            r_2 previousPlayer = this.player;
                            if (previousPlayer != null) {
                                previousPlayer.release();
                            }
                            PlayerBandwidthMeter bandwidthMeter = new PlayerBandwidthMeter.Builder(this).build();
                            PlayerTrackSelector trackSelector = new PlayerTrackSelector(this);
                            PlayerAllocator allocator = new PlayerAllocator(true, 65536);
                            com.google.android.exoplayer2.util.a_2.d(true);
                            com.google.android.exoplayer2.util.a_2.d(true);
                            // These checks mirror the load control arguments below. Both start
                            // thresholds (2500 and 5000) are at least 0 and at most the 60000 ms
                            // minimum buffer, which is at most the 120000 ms maximum. Change the
                            // values here and in the constructor together.
                            PlayerLoadControl.checkGreaterOrEqual(2500, 0, "bufferForPlaybackMs", "0");
                            PlayerLoadControl.checkGreaterOrEqual(5000, 0, "bufferForPlaybackAfterRebufferMs", "0");
                            PlayerLoadControl.checkGreaterOrEqual(60000, 2500, "minBufferMs", "bufferForPlaybackMs");
                            PlayerLoadControl.checkGreaterOrEqual(60000, 5000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
                            PlayerLoadControl.checkGreaterOrEqual(120000, 60000, "maxBufferMs", "minBufferMs");
                            com.google.android.exoplayer2.util.a_2.d(true);
                            com.google.android.exoplayer2.util.a_2.d(true);
                            com.google.android.exoplayer2.util.a_2.d(true);
                            // Buffers between 60 s and 120 s. Playback starts once 2.5 s are
                            // buffered, or 5 s after a rebuffer.
                            PlayerLoadControl loadControl = new PlayerLoadControl(allocator, 60000, 120000, 2500, 5000, -1, false, 0, false);
                            r_2 newPlayer = this.player = new r_2.b_2(this, new PlayerRenderersFactory(this), trackSelector, new com.google.android.exoplayer2.source.d_2(this, new PlayerExtractorsFactory()), loadControl, bandwidthMeter, new PlayerAnalyticsCollector(PlayerClock.DEFAULT)).a();
                            ((PlayerView) this.binding.playerView).setPlayer(newPlayer);
                            Uri uri = Uri.parse(url);
                            PlayerDataSourceFactory dataSourceFactory = new PlayerDataSourceFactory(this, "sample_app", null);
                            PlayerExtractorsFactory extractorsFactory = new PlayerExtractorsFactory();
                            PlayerExtractorAdapter extractorAdapter = new PlayerExtractorAdapter(extractorsFactory);
                            com.google.android.exoplayer2.drm.a_2 drmProvider = new com.google.android.exoplayer2.drm.a_2();
                            com.google.android.exoplayer2.upstream.a_2 errorPolicy = new com.google.android.exoplayer2.upstream.a_2();
                            com.google.android.exoplayer2.k_2 mediaItem = com.google.android.exoplayer2.k_2.b(uri);
                            Objects.requireNonNull(mediaItem.b);
                            Object tag = mediaItem.b.h;
                            com.google.android.exoplayer2.source.m_2 mediaSource = new com.google.android.exoplayer2.source.m_2(mediaItem, dataSourceFactory, extractorAdapter, drmProvider.b(mediaItem), errorPolicy, 1048576, null);
                            this.player.w(true);
                            r_2 currentPlayer = this.player;
                            currentPlayer.n0();
                            com.google.android.exoplayer2.g_2 internalPlayer = currentPlayer.d;
                            Objects.requireNonNull(internalPlayer);
                            // A one-element list: this player only ever gets this single source.
                            internalPlayer.k0(Collections.singletonList(mediaSource), false);
                            this.player.f();
                            ((PlayerView) this.binding.playerView).setResizeMode(0);
                            // The player layout must contain exo_fullscreen_icon, or setting the
                            // listener throws NullPointerException.
                            ImageView imageView = (ImageView) ((PlayerView) this.binding.playerView).findViewById(R.id.exo_fullscreen_icon);
                            this.fullScreenButton = imageView;
                            imageView.setOnClickListener(new a_2(this));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a required view lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home finishes the activity, and super still receives the item.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released in onPause below API 24 and in onStop from 24 on. The later
        // onDestroy call then finds the field null and does nothing.
        if (PlatformInfo.SDK_INT < 24) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (PlatformInfo.SDK_INT >= 24) {
            releasePlayer();
        }
    }
}
