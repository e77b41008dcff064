package com.tornevo.core.activity;

/** The records of a concept of a free course (extras courseid, subjectid, topicid, conceptid). */
public class FreeCourseRecordActivity extends StudyTreeActivity {
    public static final int INITIAL_STATE = 0;

    public void fetchRecords() {
        viewModel.fetchRecords(courseId, subjectId, topicId, conceptId, this);
    }
}
