/*
 * Lists a test's sections as buttons and records which test the next TestActivity should take.
 * onCreate reads the launch flags and wires the start button and pull-to-refresh to the dispatch
 * listeners. It observes TestSeriesViewModel.items and, when a test_id is given, asks it to fetch
 * the test's sections. The id is stored under CURRENT_TEST_ID, the key TestActivity reads. Each
 * observed list is rendered by showTestSections, and refresh simply recreates the activity.
 */
package com.tornevo.core.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.msstudy.guru.R;
import com.tornevo.core.model.TestSectionServerModel;

import java.util.ArrayList;
import java.util.List;

import adapter.ButtonItemAdapter;

import app.callbacks.TestSeriesViewModel;
import app.ui.callback.TestSectionCallback;
import base.BaseActivity;

/**
 * A test's section screen (extras "test_id", "title"): the test's sections (a button each), loaded on open and on pull to refresh
 * (DispatchRefreshListener kind 10); its start action (DispatchViewClickListener kind 19) opens TestActivity when isStartEnabled, passing isQuizTestSeries on
 * (the test goes as CURRENT_TEST_ID).
 */
public class TestSectionActivity extends BaseActivity implements TestSectionCallback {
    public Context context;
    public boolean isQuizTestSeries;
    public boolean isStartEnabled;
    public RecyclerView sectionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        isQuizTestSeries = getIntent().getBooleanExtra("isQuizTestSeries", false);
        // Start defaults to enabled, so every section shows as open unless the caller passes
        // false.
        isStartEnabled = getIntent().getBooleanExtra("isStartEnabled", true);
        setTitle(getIntent().getStringExtra("title"));
        setContentView(R.layout.activity_test_section);
        findViewById(R.id.start_button).setOnClickListener(new app.listeners.DispatchViewClickListener(this));
        sectionList = findViewById(R.id.section_list);
        sectionList.setLayoutManager(new LinearLayoutManager(this));
        ((SwipeRefreshLayout) findViewById(R.id.section_refresh)).setOnRefreshListener(new app.listeners.DispatchRefreshListener(this));
        TestSeriesViewModel viewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        // The items are serialized and parsed again to get TestSectionServerModel objects from
        // whatever type the live data holds.
        viewModel.items.observe(this, items -> showTestSections(new Gson().fromJson(new Gson().toJson(items), new TypeToken<List<TestSectionServerModel>>() { }.getType())));
        if (getIntent().hasExtra("test_id")) viewModel.fetchTestData(this, getIntent().getStringExtra("test_id"), "sections");
        // Runs even without test_id; putString with null then removes the key, and apply updates
        // the in-memory preferences at once while writing to disk later.
        viewModel.editor.putString("CURRENT_TEST_ID", getIntent().getStringExtra("test_id")).apply();
    }

    /** Pull to refresh (DispatchRefreshListener kind 10) starts the screen again with its extras. */
    public void refresh() {
        // recreate rebuilds the activity with the same intent, so onCreate runs and fetches the
        // sections again.
        recreate();
    }

    @Override
    public void showTestSections(List<TestSectionServerModel> data) {
        List<String> titles = new ArrayList<>();
        List<Boolean> open = new ArrayList<>();
        for (TestSectionServerModel section : data) {
            titles.add(section.getTitle());
            // Each section's enabled flag is the inverse of isTestSectionLocked, which here
            // depends only on isStartEnabled.
            open.add(!isTestSectionLocked(section));
        }
        // A tapped section only retitles the screen through showTestSection; position indexes the
        // same data list the titles came from.
        sectionList.setAdapter(new ButtonItemAdapter(titles, open, position -> showTestSection(data.get(position))));
    }

    @Override
    public void showTestSection(TestSectionServerModel testSectionServerModel) {
        setTitle(testSectionServerModel.getTitle());
    }

    /** A section is open while the test may be started. */
    @Override
    public boolean isTestSectionLocked(TestSectionServerModel testSectionServerModel) {
        return !isStartEnabled;
    }

    @Override public void showLoading() { }
    @Override public void hideLoading() { }
    @Override public void showError() { }
    @Override public void showEmptyState() { }
    @Override public void showToast(String message) { Toast.makeText(this, message, Toast.LENGTH_SHORT).show(); }
    @Override public void showMessage(String message) { showToast(message); }
    @Override public void showDialog(String title, String message, int type) { showToast(message); }
    @Override public void onProgress(int progress, String message, int max, int total, int request) { }
}
