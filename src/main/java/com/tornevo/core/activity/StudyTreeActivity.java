package com.tornevo.core.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.AllConceptModel;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllTopicModel;
import com.tornevo.core.model.MyCourseStudyModel;

import java.util.List;

import app.callbacks.MyCourseStudyViewModel;
import app.ui.callback.MyCourseStudyCallback;
import base.BaseActivity;

/**
 * Base of the screens of one level of a course's study tree (topics, concepts, records), opened with the extras
 * courseid, subjectid, topicid, conceptid and isPurchased down to their level: items holds the level loaded last.
 */
public class StudyTreeActivity extends BaseActivity implements MyCourseStudyCallback {
    public MyCourseStudyViewModel viewModel;
    public List<?> items;
    public String courseId;
    public String subjectId;
    public String topicId;
    public String conceptId;
    public String isPurchased;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MyCourseStudyViewModel.class);
        courseId = getIntent().getStringExtra("courseid");
        subjectId = getIntent().getStringExtra("subjectid");
        topicId = getIntent().getStringExtra("topicid");
        conceptId = getIntent().getStringExtra("conceptid");
        isPurchased = getIntent().getStringExtra("isPurchased");
    }

    @Override
    public void showMyCourseStudy(List<MyCourseStudyModel> data) {
        items = data;
    }

    @Override
    public void showRecordList(List<AllRecordModel> data) {
        items = data;
    }

    @Override
    public void showConcepts(List<AllConceptModel> data) {
        items = data;
    }

    @Override
    public void showTopics(List<AllTopicModel> data) {
        items = data;
    }

    @Override
    public void showRecords(List<AllRecordModel> data) {
        items = data;
    }

    @Override
    public void setStudyLoading(boolean loading) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showDialog(String title, String message, int type) {
        showToast(message);
    }

    @Override
    public void onProgress(int progress, String message, int max, int total, int request) {
    }
}
