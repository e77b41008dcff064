package com.tornevo.core.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amplifyframework.devmenu.i_2;

/** The topics of a subject of a purchased course (extras courseid, subjectid, isPurchased); a topic opens its concepts. */
public class PaidCourseTopicActivity extends StudyTreeActivity {

    @Override
    public SwipeRefreshLayout.OnRefreshListener refresher() {
        return new i_2(this);
    }

    @Override
    public void open(int position) {
        startActivity(next(PaidCourseConceptActivity.class).putExtra("topicid", ((com.tornevo.core.model.AllTopicModel) items.get(position)).getTopicid()));
    }
}
