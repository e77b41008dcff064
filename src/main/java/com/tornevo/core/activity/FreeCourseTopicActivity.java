package com.tornevo.core.activity;

/** The topics of a subject of a free course (extras courseid, subjectid). */
public class FreeCourseTopicActivity extends StudyTreeActivity {
    public static final int INITIAL_STATE = 0;

    public void fetchTopics() {
        viewModel.fetchTopics(courseId, subjectId, this);
    }
}
