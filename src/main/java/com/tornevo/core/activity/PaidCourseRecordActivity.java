package com.tornevo.core.activity;

/** The records of a topic of a purchased course (extras courseid, subjectid, topicid, conceptid, isPurchased). */
public class PaidCourseRecordActivity extends StudyTreeActivity {
}
