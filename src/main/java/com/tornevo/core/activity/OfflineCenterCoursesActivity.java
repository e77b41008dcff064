/*
 * Fetches the offline centres and lists them by name. Tapping a centre fetches its courses and
 * replaces the list with their titles. The same list therefore shows centres first and courses
 * afterwards, and open reacts only to centres.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.msstudy.guru.R;
import com.tornevo.core.model.OfflineCenterCourseModel;
import com.tornevo.core.model.OfflineCenterModel;

import java.util.Collections;
import java.util.List;

import app.callbacks.HomeViewModel;
import app.ui.callback.OfflineCenterCallback;
import base.TitleListActivity;

/** The offline centres by name: a tapped centre shows its courses; DispatchViewClickListener kind 12 reveals its hidden panel. */
public class OfflineCenterCoursesActivity extends TitleListActivity implements OfflineCenterCallback {
    public View revealedView;
    public HomeViewModel viewModel;

    @Override
    public int layout() {
        // findViewById in onCreate looks up revealed_view and reveal_button, so those ids must
        // exist in this layout.
        return R.layout.activity_offline_center_courses;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        revealedView = findViewById(R.id.revealed_view);
        findViewById(R.id.reveal_button).setOnClickListener(new app.listeners.DispatchViewClickListener(this));
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // The first fetch shows only centres; courses appear later, through open.
        viewModel.fetch(viewModel.apiService.getOfflineCenters(), this, this::showOfflineCenters);
    }

    @Override
    public void showOfflineCenters(List<OfflineCenterModel> data) {
        show(data, OfflineCenterModel::getName, true);
    }

    @Override
    public void showOfflineCourse(OfflineCenterCourseModel data) {
        // A single course is wrapped in a one-element list so it goes through the same list
        // display as several courses.
        showOfflineCourses(Collections.singletonList(data));
    }

    @Override
    public void showOfflineCourses(List<OfflineCenterCourseModel> data) {
        show(data, OfflineCenterCourseModel::getTitle, true);
    }

    @Override
    public void open(Object item) {
        // Only a tapped centre reacts. A tapped course, being an OfflineCenterCourseModel, falls
        // through and nothing happens.
        if (item instanceof OfflineCenterModel) {
            viewModel.fetch(viewModel.apiService.getOfflineCenterCourses(((OfflineCenterModel) item).getId()), this, this::showOfflineCourses);
        }
    }
}
