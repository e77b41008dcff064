package com.tornevo.core.activity;

import android.os.Bundle;

/** The records of a concept of a free course (extras courseid, subjectid, topicid, conceptid). */
public class FreeCourseRecordActivity extends StudyTreeActivity {
    public static final int INITIAL_STATE = 0;
    public String courseId;
    public String subjectId;
    public String topicId;
    public String conceptId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getIntent().getStringExtra("courseid");
        subjectId = getIntent().getStringExtra("subjectid");
        topicId = getIntent().getStringExtra("topicid");
        conceptId = getIntent().getStringExtra("conceptid");
    }

    public void fetchRecords() {
        viewModel.fetchRecords(courseId, subjectId, topicId, conceptId, this);
    }
}
