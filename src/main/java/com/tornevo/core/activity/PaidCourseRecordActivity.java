package com.tornevo.core.activity;

import android.os.Bundle;

/** The records of a topic of a purchased course (extras courseid, subjectid, topicid, conceptid, isPurchased). */
public class PaidCourseRecordActivity extends StudyTreeActivity {
    public String courseId;
    public String subjectId;
    public String topicId;
    public String conceptId;
    public String isPurchased;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getIntent().getStringExtra("courseid");
        subjectId = getIntent().getStringExtra("subjectid");
        topicId = getIntent().getStringExtra("topicid");
        conceptId = getIntent().getStringExtra("conceptid");
        isPurchased = getIntent().getStringExtra("isPurchased");
    }
}
