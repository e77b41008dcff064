package com.tornevo.core.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.DispatchRefreshListener;

/** The records of a concept of a free course (extras courseid, subjectid, topicid, conceptid). */
public class FreeCourseRecordActivity extends StudyTreeActivity {
    public void fetchRecords() {
        viewModel.fetchRecords(courseId, subjectId, topicId, conceptId, this);
    }

    @Override
    public SwipeRefreshLayout.OnRefreshListener refresher() {
        return new DispatchRefreshListener(this);
    }

    @Override
    public void open(int position) {
        download((com.tornevo.core.model.AllRecordModel) items.get(position));
    }
}
