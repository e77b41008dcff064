package com.tornevo.core.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.DispatchRefreshListener;

/** The records of a topic of a purchased course (extras courseid, subjectid, topicid, conceptid, isPurchased); a record downloads. */
public class PaidCourseRecordActivity extends StudyTreeActivity {

    @Override
    public SwipeRefreshLayout.OnRefreshListener refresher() {
        return new DispatchRefreshListener(this);
    }

    @Override
    public void open(int position) {
        download((com.tornevo.core.model.AllRecordModel) items.get(position));
    }
}
