package com.tornevo.core.activity;

import android.os.Bundle;

import app.course.ui.PurchasedCourseFragment;
import base.BaseActivity;
import com.msstudy.guru.R;

/**
 * "My courses": a bought course, opened from its purchase row with the courseid, testid and isPurchased extras; its
 * course tabs are coursesFragment's (DispatchViewClickListener kind 9 jumps to one of them).
 */
public class MyCourseActivity extends BaseActivity {
    public PurchasedCourseFragment coursesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_host);
        findViewById(R.id.course_host_container).setOnClickListener(new app.listeners.DispatchViewClickListener(this));
        coursesFragment = new PurchasedCourseFragment();
        Bundle args = new Bundle();
        args.putString("courseid", getIntent().getStringExtra("courseid"));
        args.putString("testid", getIntent().getStringExtra("testid"));
        args.putString("isPurchased", getIntent().getStringExtra("isPurchased"));
        coursesFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.course_host_container, coursesFragment).commit();
    }
}
