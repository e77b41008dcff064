package com.tornevo.core.activity;

import app.course.ui.GoogleDriveCourseDetailFragment;

/** A teacher's course page: the Google Drive course page in teacher mode. */
public class TeacherDetailsActivity extends GoogleDriveCourseActivity {

    @Override
    protected GoogleDriveCourseDetailFragment createFragment() {
        return new GoogleDriveCourseDetailFragment(true);
    }
}
