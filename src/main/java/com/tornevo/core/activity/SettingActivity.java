/*
 * Shows the profile settings. onCreate sets the layout and keeps the default shared preferences in
 * a field. It routes clicks on the fragment container to a DispatchViewClickListener built on this
 * activity, and puts a ProfileSettingsFragment there with the launching intent's extras as its
 * arguments.
 */
package com.tornevo.core.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.msstudy.guru.R;

import app.course.ui.ProfileSettingsFragment;
import base.BaseActivity;

/** Settings: hosts the profile settings (and the pages they open) in setting_fragment_container. */
public class SettingActivity extends BaseActivity {
    public SharedPreferences sharedPreferences;
    public int screenshotTapCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        findViewById(R.id.setting_fragment_container).setOnClickListener(new app.listeners.DispatchViewClickListener(this));
        // Only on a first start; after a restore the fragment manager has already put the fragment
        // back.
        if (savedInstanceState == null) {
            ProfileSettingsFragment fragment = new ProfileSettingsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.setting_fragment_container, fragment).commit();
        }
    }
}
