package com.tornevo.core.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.DispatchRefreshListener;

/** The topics of a subject of a purchased course (extras courseid, subjectid, isPurchased); a topic opens its concepts. */
public class PaidCourseTopicActivity extends StudyTreeActivity {

    @Override
    public SwipeRefreshLayout.OnRefreshListener refresher() {
        return new DispatchRefreshListener(this);
    }

    @Override
    public void open(int position) {
        startActivity(next(PaidCourseConceptActivity.class).putExtra("topicid", ((com.tornevo.core.model.AllTopicModel) items.get(position)).getTopicid()));
    }
}
