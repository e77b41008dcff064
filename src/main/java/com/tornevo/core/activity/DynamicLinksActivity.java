/*
 * Takes a link from the intent's data and sends it through a LiveData that DispatchRefreshListener
 * observes, which hands it to openLink. openLink either opens the home or asks CourseViewModel to
 * fetch the named course, then finishes this screen. The BaseCallback methods receive that fetch's
 * result: an empty result or a message only shows a toast, and the loading, error, dialog and
 * progress methods do nothing.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.DispatchRefreshListener;

import app.callbacks.CourseViewModel;
import app.ui.callback.BaseCallback;
import base.BaseActivity;
import com.msstudy.guru.R;

/** Opened for a link (its data): the link reaches DispatchRefreshListener (kind 3), which opens its target; a course that does not exist is told. */
public class DynamicLinksActivity extends BaseActivity implements BaseCallback {
    /**
     * Holds the incoming link. Observers are notified of its value only while this activity is at
     * least started.
     */
    public final MutableLiveData<String> link = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        link.observe(this, new DispatchRefreshListener(this));
        // May be null when the intent has no data, which openLink treats like a link without a
        // course.
        link.setValue(getIntent().getDataString());
    }

    /** A link with a course_id opens that course (CourseViewModel.fetchCourse); any other opens the home. */
    public void openLink(String link) {
        // For a link whose query has course_id=12 this yields "12". A null link or a link without
        // that parameter gives null.
        String courseId = link == null ? null : Uri.parse(link).getQueryParameter("course_id");
        if (courseId == null) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            new ViewModelProvider(this).get(CourseViewModel.class).fetchCourse(this, courseId);
        }
        // Runs on both branches, so this screen never stays on the back stack. The course fetch
        // still reports through this activity's callbacks.
        finish();
    }

    @Override
    public void showEmptyState() {
        // Reached when the course fetch finds nothing; this toast is the only sign to the user.
        showToast(getString(R.string.course_not_found));
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showDialog(String title, String message, int type) {
    }

    @Override
    public void onProgress(int progress, String message, int max, int total, int request) {
    }
}
