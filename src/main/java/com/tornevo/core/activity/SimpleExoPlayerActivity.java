/*
 * Plays one video from a URL in a player screen. onCreate inflates the layout, checks each
 * required child view and throws naming the first missing id. It then reads the title and URL from
 * a serialized bundle in the intent, fills the playback speed spinner and builds a player with
 * custom buffer limits that feeds a progressive media source. The lifecycle methods pause and
 * restore play through playWhenShown, using onPause/onResume or onStop/onStart depending on API
 * level, and onDestroy releases the player. Landscape hides the action bar and lets the player
 * fill the screen, while portrait restores a fixed height.
 */
package com.tornevo.core.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tornevo.core.model.SimpleExoPlayerBundle;
import app.listeners.DispatchViewClickListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.msstudy.guru.R;

import java.util.Collections;
import java.util.List;

import config.ViewBindings;

import layoutbinding.CourseBottomSheetBinding;

import listeners.SpinnerItemSelectedListener;

import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Clock;

import base.BaseActivity;

import databinding.ActivityBinding;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

import logging.Logger;

import app.util.AppUtils;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class SimpleExoPlayerActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * Set in onCreate only once all required views are found; onConfigurationChanged and the setup
     * code read it without checks.
     */
    public ActivityBinding binding;
    public ImageView fullScreenButton;
    public boolean isFullScreen = false;
    public SimpleExoPlayerBundle playerBundle;
    /**
     * Non-null from the end of onCreate until releasePlayer; the lifecycle methods call it without
     * a null check.
     */
    public SimpleExoPlayer player;
    /** Whether the video was to play when the screen went out of sight; it goes on so when the screen shows again. */
    public boolean playWhenShown = true;

    /**
     * Nulling the field after release makes a second call do nothing.
     */
    public final void releasePlayer() {
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.release();
            this.player = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Any other orientation leaves the layout untouched.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            try {
                // The catch lets a missing action bar, or any failure while hiding it, pass
                // without stopping the layout change below.
                getSupportActionBar().hide();
            } catch (Exception unused) {
            }
            // The container fills the screen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            this.binding.container.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            this.binding.container.requestLayout();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.log("setPortrait");
            // Portrait height comes from a dimension resource, so the player keeps a fixed pixel
            // height instead of filling the screen.
            this.binding.container.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.potrairtsize2);
            this.binding.container.requestLayout();
            getSupportActionBar().show();
            // Locks portrait after the layout change, mirroring the landscape lock above.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays; it is
        // applied only when ViewBindings.secure is on.
        if (ViewBindings.secure) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keeps the display on while this window is visible, so playback is not cut off by the
        // sleep timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View rootView = getLayoutInflater().inflate(R.layout.activity_simple_exo_player, null, false);
        // missingId always holds the id about to be looked up, and each found view advances it.
        // When a lookup returns null, the throw at the end names that view; for example, a layout
        // without R.id.title fails with that name after container and spinner were found.
        int missingId = R.id.linearLayout;
        LinearLayout container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.linearLayout);
        if (container != null) {
            missingId = R.id.spinner;
            MaterialSpinner spinner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.spinner);
            if (spinner != null) {
                missingId = R.id.title;
                TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.title);
                if (titleView != null) {
                    missingId = R.id.toolbar;
                    View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbarView != null) {
                        // The toolbar view gets its own generated binding, whose root view becomes
                        // the support action bar below.
                        CourseBottomSheetBinding toolbarBinding = CourseBottomSheetBinding.bind(toolbarView);
                        missingId = R.id.video_view;
                        PlayerView playerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.video_view);
                        if (playerView != null) {
                            this.binding = new ActivityBinding((LinearLayout) rootView, container, spinner, titleView, toolbarBinding, playerView);
                            setContentView(this.binding.getRoot());
                            Toolbar toolbar = this.binding.toolbarBinding.rootView;
                            setSupportActionBar(toolbar);
                            if (getSupportActionBar() != null) {
                                // The action bar title is blanked so only the back arrow shows;
                                // the separate title view carries the video title.
                                getSupportActionBar().setTitle("");
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                getSupportActionBar().setDisplayShowHomeEnabled(true);
                                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
                            } else {
                                Log.e("TOOLBAR", "NULL");
                            }
                            // Requires intent extras holding a SimpleExoPlayerBundle under
                            // "model", otherwise this throws. The title view is shown only for a
                            // non-empty title.
                            this.playerBundle = (SimpleExoPlayerBundle) getIntent().getExtras().getSerializable("model");
                            this.binding.titleView.setVisibility(!AppUtils.isNullOrEmptyText(this.playerBundle.getTitle()) ? View.VISIBLE : View.GONE);
                            this.binding.titleView.setText(this.playerBundle.getTitle());
                            // The same speed list goes to the spinner and to its listener, so the
                            // listener sees the entries the user picks from.
                            List<String> playbackSpeeds = AppUtils.getPlaybackSpeeds();
                            this.binding.spinner.setItems(playbackSpeeds);
                            this.binding.spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, playbackSpeeds));
                            String url = this.playerBundle.getUrl();
                            Logger.log("initializePlayer : %s", url);
                            // Releases any earlier player before a new one replaces it; on a fresh
                            // activity the field is still null and this step is skipped.
                            SimpleExoPlayer previousPlayer = this.player;
                            if (previousPlayer != null) {
                                previousPlayer.release();
                            }
                            // These parts feed the player builder below. The allocator is set to
                            // trim on reset and to hand out segments of the library's default
                            // size.
                            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
                            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
                            DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
                            com.google.android.exoplayer2.util.Assertions.checkArgument(true);
                            com.google.android.exoplayer2.util.Assertions.checkArgument(true);
                            // These checks pin the buffer ordering the load control needs. The
                            // 2500 ms start threshold and the 5000 ms after-stall threshold must
                            // not be negative or exceed the 60000 ms minimum buffer, which must
                            // not exceed the 120000 ms maximum.
                            com.google.android.exoplayer2.util.Assertions.checkArgument(2500 >= 0, "bufferForPlaybackMs" + " cannot be less than " + "0");
                            com.google.android.exoplayer2.util.Assertions.checkArgument(5000 >= 0, "bufferForPlaybackAfterRebufferMs" + " cannot be less than " + "0");
                            com.google.android.exoplayer2.util.Assertions.checkArgument(60000 >= 2500, "minBufferMs" + " cannot be less than " + "bufferForPlaybackMs");
                            com.google.android.exoplayer2.util.Assertions.checkArgument(60000 >= 5000, "minBufferMs" + " cannot be less than " + "bufferForPlaybackAfterRebufferMs");
                            com.google.android.exoplayer2.util.Assertions.checkArgument(120000 >= 60000, "maxBufferMs" + " cannot be less than " + "minBufferMs");
                            com.google.android.exoplayer2.util.Assertions.checkArgument(true);
                            com.google.android.exoplayer2.util.Assertions.checkArgument(true);
                            com.google.android.exoplayer2.util.Assertions.checkArgument(true);
                            // The arguments, in order: keep at least 60000 ms buffered and at most
                            // 120000 ms, start at 2500 ms, resume after a rebuffer at 5000 ms, and
                            // use target bytes -1 so the size target comes from the selected
                            // tracks. The remaining arguments give no priority of time over size
                            // and keep no back buffer.
                            DefaultLoadControl loadControl = new DefaultLoadControl(allocator, 60000, 120000, 2500, 5000, -1, false, 0, false) {};
                            // The same instance is stored in the field and attached to the player
                            // view, so releasePlayer frees the one being shown.
                            SimpleExoPlayer newPlayer = this.player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this), trackSelector, new com.google.android.exoplayer2.source.DefaultMediaSourceFactory(this, new DefaultExtractorsFactory()), loadControl, bandwidthMeter, new AnalyticsCollector(Clock.DEFAULT)).build();
                            this.binding.playerView.setPlayer(newPlayer);
                            Uri uri = Uri.parse(url);
                            // The string argument is the user agent for HTTP requests; the null
                            // listener means no transfer events are reported.
                            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "sample_app", null);
                            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                            ProgressiveMediaExtractor.Factory extractorAdapter = () -> new com.google.android.exoplayer2.source.BundledExtractorsAdapter(extractorsFactory);
                            com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider drmProvider = new com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider();
                            com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy errorPolicy = new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy();
                            com.google.android.exoplayer2.MediaItem mediaItem = com.google.android.exoplayer2.MediaItem.fromUri(uri);
                            // A progressive source reads the URL as a single media file through
                            // the extractors. The default DRM provider, error policy and loading
                            // check interval are set explicitly.
                            com.google.android.exoplayer2.source.ProgressiveMediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory, extractorAdapter).setDrmSessionManager(drmProvider.get(mediaItem)).setLoadErrorHandlingPolicy(errorPolicy).setContinueLoadingCheckIntervalBytes(com.google.android.exoplayer2.source.ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(mediaItem);
                            // Play is requested before the source is set and prepared, so playback
                            // begins on its own once 2500 ms are buffered.
                            this.player.setPlayWhenReady(true);
                            // false keeps the player's current position instead of resetting to
                            // the default start.
                            this.player.setMediaSources(Collections.singletonList(mediaSource), false);
                            this.player.prepare();
                            // RESIZE_MODE_FIT scales the video to fit inside the view with its
                            // aspect ratio kept.
                            this.binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                            // The icon is looked up inside the player's control layout, so that
                            // layout must contain exo_fullscreen_icon or the listener call below
                            // throws.
                            ImageView imageView = this.binding.playerView.findViewById(R.id.exo_fullscreen_icon);
                            this.fullScreenButton = imageView;
                            imageView.setOnClickListener(new DispatchViewClickListener(this));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow closes the screen, and super still receives the item.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses in onPause below API 24 and in onStop from 24 on, and goes on in
        // onResume or onStart; the player is released in onDestroy.
        if (Util.SDK_INT < 24) {
            // Saves whether play was on before forcing a pause. For example, a user who had paused
            // saves false, so onResume leaves the video paused.
            this.playWhenShown = this.player.getPlayWhenReady();
            this.player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Util.SDK_INT < 24) {
            // Restores the saved state instead of always playing.
            this.player.setPlayWhenReady(this.playWhenShown);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start playWhenShown is still true, matching the play request already made
        // in onCreate.
        if (Util.SDK_INT >= 24) {
            this.player.setPlayWhenReady(this.playWhenShown);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT >= 24) {
            // Same save-then-pause as onPause, done here for API 24 and up.
            this.playWhenShown = this.player.getPlayWhenReady();
            this.player.setPlayWhenReady(false);
        }
    }
}
