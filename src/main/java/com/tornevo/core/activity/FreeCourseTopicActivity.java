/*
 * Lists the topics of one subject of a free course, refreshed by DispatchRefreshListener. A tapped
 * topic opens its records, adding its topicid to the intent built by next.
 */
package com.tornevo.core.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.DispatchRefreshListener;

/** The topics of a subject of a free course (extras courseid, subjectid). */
public class FreeCourseTopicActivity extends StudyTreeActivity {
    public void fetchTopics() {
        // The course and subject ids come from the StudyTreeActivity fields, filled from the
        // extras.
        viewModel.fetchTopics(courseId, subjectId, this);
    }

    @Override
    public SwipeRefreshLayout.OnRefreshListener refresher() {
        return new DispatchRefreshListener(this);
    }

    @Override
    public void open(int position) {
        startActivity(next(FreeCourseRecordActivity.class).putExtra("topicid", ((com.tornevo.core.model.AllTopicModel) items.get(position)).getTopicid()));
    }
}
