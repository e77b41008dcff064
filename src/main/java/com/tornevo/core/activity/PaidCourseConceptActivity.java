package com.tornevo.core.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.DispatchRefreshListener;

/** The concepts of a topic of a purchased course (extras courseid, subjectid, topicid, isPurchased); a concept opens its records. */
public class PaidCourseConceptActivity extends StudyTreeActivity {

    @Override
    public SwipeRefreshLayout.OnRefreshListener refresher() {
        return new DispatchRefreshListener(this);
    }

    @Override
    public void open(int position) {
        startActivity(next(PaidCourseRecordActivity.class).putExtra("conceptid", ((com.tornevo.core.model.AllConceptModel) items.get(position)).getConceptid()));
    }
}
