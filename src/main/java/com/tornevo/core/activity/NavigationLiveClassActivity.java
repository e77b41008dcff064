package com.tornevo.core.activity;

import android.os.Bundle;

import base.BaseActivity;

/** A screen the home menu opens; its content is not in the first commit. Shows the "title" extra if given. */
public class NavigationLiveClassActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : "Live classes");
    }
}
