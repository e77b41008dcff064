/*
 * Shows the help screen from a view binding and routes its floating button's clicks through a
 * DispatchViewClickListener built around this activity.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import app.listeners.DispatchViewClickListener;

import app.databinding.ActivityMyHelpBinding;
import base.BaseActivity;

/** "My help": its floating button opens the help form (HelpFragment, DispatchViewClickListener kind 10). */
public class MyHelpActivity extends BaseActivity {
    public ActivityMyHelpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyHelpBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        // The binding must already be assigned here, since floatingButton comes from it.
        binding.floatingButton.setOnClickListener(new DispatchViewClickListener(this));
    }
}
