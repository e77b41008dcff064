package com.tornevo.core.activity;

import android.content.Context;
import android.os.Bundle;

import base.BaseActivity;

/**
 * A test's section screen; its content is not in the first commit. Its start action (a_2 kind 19)
 * opens TestActivity when isStartEnabled, passing isQuizTestSeries on; both come from the extras.
 */
public class TestSectionActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    public Context context;
    public boolean isQuizTestSeries;
    public boolean isStartEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        isQuizTestSeries = getIntent().getBooleanExtra("isQuizTestSeries", false);
        isStartEnabled = getIntent().getBooleanExtra("isStartEnabled", true);
        setContentView(com.msstudy.guru.R.layout.activity_test_section);
        findViewById(com.msstudy.guru.R.id.start_button).setOnClickListener(new com.amplifyframework.devmenu.a_2(this));
    }

    /** Pull to refresh (i_2 kind 10) starts the screen again with its extras. */
    public void refresh() {
        recreate();
    }
}
