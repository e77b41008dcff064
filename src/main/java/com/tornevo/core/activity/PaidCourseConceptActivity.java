package com.tornevo.core.activity;

import android.os.Bundle;

/** The concepts of a topic of a purchased course (extras courseid, subjectid, topicid, isPurchased). */
public class PaidCourseConceptActivity extends StudyTreeActivity {
    public String courseId;
    public String subjectId;
    public String topicId;
    public String isPurchased;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getIntent().getStringExtra("courseid");
        subjectId = getIntent().getStringExtra("subjectid");
        topicId = getIntent().getStringExtra("topicid");
        isPurchased = getIntent().getStringExtra("isPurchased");
    }
}
