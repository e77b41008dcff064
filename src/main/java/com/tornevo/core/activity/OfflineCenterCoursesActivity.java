package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.View;

import com.msstudy.guru.R;

import base.BaseActivity;

/** The offline centre's courses screen; a_2 kind 12 reveals its hidden panel. */
public class OfflineCenterCoursesActivity extends BaseActivity {
    public View revealedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_center_courses);
        revealedView = findViewById(R.id.revealed_view);
        findViewById(R.id.reveal_button).setOnClickListener(new com.amplifyframework.devmenu.a_2(this));
    }
}
