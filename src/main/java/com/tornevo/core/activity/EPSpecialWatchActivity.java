package com.tornevo.core.activity;

import android.os.Bundle;

import com.msstudy.guru.R;

import base.BaseActivity;

/** The EP-special watch screen; its storage permission request (DispatchViewClickListener kind 4) uses this request code. */
public class EPSpecialWatchActivity extends BaseActivity {
    public int storagePermissionRequestCode = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ep_special_watch);
        findViewById(R.id.download_button).setOnClickListener(new app.listeners.DispatchViewClickListener(this));
    }
}
