/*
 * Plays video in a full-screen-capable player view. Its fullscreen icon is wired to
 * DispatchViewClickListener, which gets this activity along with its public binding, button and
 * full-screen flag.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.widget.ImageView;

import app.listeners.DispatchViewClickListener;
import com.msstudy.guru.R;

import app.databinding.ActivityExoBinding;
import base.BaseActivity;

/** A video player screen; its fullscreen button toggles full screen (DispatchViewClickListener kind 6). */
public class ExoActivity extends BaseActivity {
    public ActivityExoBinding binding;
    public ImageView fullScreenButton;
    /**
     * Starts false, meaning the player begins in normal size.
     */
    public boolean isFullScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExoBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        // The icon belongs to the player view's controls, so it is found under playerView and not
        // in the activity layout.
        fullScreenButton = binding.playerView.findViewById(R.id.exo_fullscreen_icon);
        fullScreenButton.setOnClickListener(new DispatchViewClickListener(this));
    }
}
