package com.tornevo.core.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.AllConceptModel;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllTopicModel;
import com.tornevo.core.model.MyCourseStudyModel;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.msstudy.guru.R;

import app.callbacks.MyCourseStudyViewModel;
import app.ui.adapters.TitleListAdapter;
import app.ui.callback.MyCourseStudyCallback;
import base.BaseActivity;

/**
 * Base of the screens of one level of a course's study tree (topics, concepts, records), opened with the extras
 * courseid, subjectid, topicid, conceptid and isPurchased down to their level: items holds the level loaded last,
 * listed by title. Each screen's refresher (its DispatchRefreshListener) loads its level on open and on a pull; a tapped row goes to open.
 */
public class StudyTreeActivity extends BaseActivity implements MyCourseStudyCallback {
    public MyCourseStudyViewModel viewModel;
    public List<?> items;
    public String courseId;
    public String subjectId;
    public String topicId;
    public String conceptId;
    public String isPurchased;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView list;
    public final List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MyCourseStudyViewModel.class);
        courseId = getIntent().getStringExtra("courseid");
        subjectId = getIntent().getStringExtra("subjectid");
        topicId = getIntent().getStringExtra("topicid");
        conceptId = getIntent().getStringExtra("conceptid");
        isPurchased = getIntent().getStringExtra("isPurchased");
        setContentView(R.layout.activity_study_tree);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        list = findViewById(R.id.recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        TitleListAdapter adapter = new TitleListAdapter(titles);
        adapter.onClick = this::open;
        list.setAdapter(adapter);
        SwipeRefreshLayout.OnRefreshListener refresher = refresher();
        swipeRefresh.setOnRefreshListener(refresher);
        refresher.onRefresh();
    }

    /** Loads this screen's level. */
    public SwipeRefreshLayout.OnRefreshListener refresher() {
        return () -> swipeRefresh.setRefreshing(false);
    }

    /** The row at position was tapped. */
    public void open(int position) {
    }

    /** The next level's screen, with the ids down to this level. */
    public android.content.Intent next(Class<?> screen) {
        return new android.content.Intent(this, screen).putExtra("courseid", courseId).putExtra("subjectid", subjectId)
                .putExtra("topicid", topicId).putExtra("conceptid", conceptId).putExtra("isPurchased", isPurchased);
    }

    /** Shows a loaded level (null when it failed to load). */
    public void show(List<?> data) {
        items = data;
        swipeRefresh.setRefreshing(false);
        titles.clear();
        if (data != null) {
            for (Object item : data) {
                titles.add(item instanceof AllTopicModel ? ((AllTopicModel) item).getTitle() : item instanceof AllConceptModel
                        ? ((AllConceptModel) item).getTitle() : item instanceof AllRecordModel ? ((AllRecordModel) item).getTitle()
                        : ((MyCourseStudyModel) item).getSubject_name());
            }
        }
        list.getAdapter().notifyDataSetChanged();
    }

    /**
     * A record's download: it is saved as the latest video download and the downloads screen opens, which queues it.
     */
    public void download(AllRecordModel record) {
        String link = record.getFileLink().startsWith("http") ? record.getFileLink() : api.ApiClient.getBaseUrl(this) + record.getFileLink();
        String saved = new java.io.File(getFilesDir(), "downloads/" + android.net.Uri.parse(link).getLastPathSegment()).getPath();
        new ViewModelProvider(this).get(app.callbacks.DownloadViewModel.class)
                .saveLatestVideoDownload(new com.tornevo.core.model.NewDownloadModel(record.getId(), record.getTitle(), link, saved));
        startActivity(new android.content.Intent(this, MainActivity.class).putExtra("downloads", "video"));
    }

    @Override
    public void showMyCourseStudy(List<MyCourseStudyModel> data) {
        show(data);
    }

    @Override
    public void showRecordList(List<AllRecordModel> data) {
        show(data);
    }

    @Override
    public void showConcepts(List<AllConceptModel> data) {
        show(data);
    }

    @Override
    public void showTopics(List<AllTopicModel> data) {
        show(data);
    }

    @Override
    public void showRecords(List<AllRecordModel> data) {
        show(data);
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
