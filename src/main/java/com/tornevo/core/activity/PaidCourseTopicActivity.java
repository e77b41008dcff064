package com.tornevo.core.activity;

/** The topics of a subject of a purchased course (extras courseid, subjectid, isPurchased). */
public class PaidCourseTopicActivity extends StudyTreeActivity {
}
