package com.tornevo.core.activity;

import android.os.Bundle;

/** The topics of a subject of a purchased course (extras courseid, subjectid, isPurchased). */
public class PaidCourseTopicActivity extends StudyTreeActivity {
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
