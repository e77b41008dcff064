package com.tornevo.core.activity;

import android.os.Bundle;

/** The topics of a subject of a free course (extras courseid, subjectid). */
public class FreeCourseTopicActivity extends StudyTreeActivity {
    public static final int INITIAL_STATE = 0;
    public String courseId;
    public String subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getIntent().getStringExtra("courseid");
        subjectId = getIntent().getStringExtra("subjectid");
    }

    public void fetchTopics() {
        viewModel.fetchTopics(courseId, subjectId, this);
    }
}
