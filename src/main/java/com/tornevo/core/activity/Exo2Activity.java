/*
 * Plays video in a full-screen-capable player view. It hands its fullscreen icon to
 * DispatchViewClickListener, which gets this activity together with its public binding, button and
 * full-screen flag.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.widget.ImageView;

import app.listeners.DispatchViewClickListener;
import com.msstudy.guru.R;

import app.databinding.ActivityExoBinding;
import base.BaseActivity;

/** A video player screen; its fullscreen button toggles full screen (DispatchViewClickListener kind 5). */
public class Exo2Activity extends BaseActivity {
    public ActivityExoBinding binding;
    public ImageView fullScreenBtn;
    /**
     * Starts false, meaning the player is shown in normal size at launch.
     */
    public boolean isFullScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExoBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        // The icon lives inside the player view's own controls, so it is looked up there rather
        // than in the activity layout.
        fullScreenBtn = binding.playerView.findViewById(R.id.exo_fullscreen_icon);
        fullScreenBtn.setOnClickListener(new DispatchViewClickListener(this));
    }
}
