/*
 * Lists the courses of the user's subscription by name in a TitleListActivity, headed by the
 * intent's "title" extra or a fixed fallback. onCreate fetches the study pass list through
 * HomeViewModel.fetch. It shows the empty state for a null or empty list, and otherwise the first
 * entry's courses; tapping a course hands it to CourseViewModel.openCourse.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.StudyPassContentData;

import app.callbacks.CourseViewModel;
import app.callbacks.HomeViewModel;
import app.ui.callback.StudyPassCallback;
import app.util.AppUtils;
import base.TitleListActivity;

/**
 * The subscription courses that the home menu opens: the subscription's content (the first of study_pass), its courses
 * by name; a tapped one opens (CourseViewModel.openCourse).
 */
public class SubscriptionCoursesActivity extends TitleListActivity implements StudyPassCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : "Subscription courses");
        HomeViewModel viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        viewModel.fetch(viewModel.apiService.getStudyPass(), this, data -> {
            // Only the first study pass is used; any later ones are ignored.
            if (AppUtils.isNullOrEmptyList(data)) {
                showEmptyState();
            } else {
                showStudyPassContent(data.get(0));
            }
        });
    }

    @Override
    public void showStudyPassContent(StudyPassContentData data) {
        show(data.getCourses(), CourseModel::getCourseName, true);
    }

    @Override
    public void open(Object item) {
        // The cast holds because show was given only CourseModel items.
        new ViewModelProvider(this).get(CourseViewModel.class).openCourse((CourseModel) item);
    }
}
