package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

/** A course screen whose course cards (CourseFragment) may open the test series here; shows the "title" extra if given. */
public class ExampurStyleCourseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : "Courses");
        setContentView(com.msstudy.guru.R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(com.msstudy.guru.R.id.container, new app.course.ui.CourseFragment()).commit();
        }
    }

    /** Opens the test series of a course card (TestSeriesActivity with the course's ids). */
    public void showTestSeries(String courseId, String testSeriesId, String isPaid) {
        startActivity(new Intent(this, TestSeriesActivity.class)
                .putExtra("course_id", courseId).putExtra("test_series_id", testSeriesId).putExtra("isPaid", isPaid));
    }
}
