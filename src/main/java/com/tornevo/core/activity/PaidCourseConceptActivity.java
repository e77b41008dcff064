package com.tornevo.core.activity;

/** The concepts of a topic of a purchased course (extras courseid, subjectid, topicid, isPurchased). */
public class PaidCourseConceptActivity extends StudyTreeActivity {
}
