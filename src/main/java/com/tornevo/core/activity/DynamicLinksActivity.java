package com.tornevo.core.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.amplifyframework.devmenu.i_2;

import app.callbacks.CourseViewModel;
import base.BaseActivity;

/** Opened for a link (its data): the link reaches i_2 (kind 3), which opens its target. */
public class DynamicLinksActivity extends BaseActivity {
    public final MutableLiveData<String> link = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        link.observe(this, new i_2(this));
        link.setValue(getIntent().getDataString());
    }

    /** A link with a course_id opens that course (CourseViewModel.fetchCourse); any other opens the home. */
    public void openLink(String link) {
        String courseId = link == null ? null : Uri.parse(link).getQueryParameter("course_id");
        if (courseId == null) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            new ViewModelProvider(this).get(CourseViewModel.class).fetchCourse(null, courseId);
        }
        finish();
    }
}
