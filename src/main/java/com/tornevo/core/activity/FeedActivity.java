/*
 * Pages the feed into a title list. Each request passes the current item count as the offset, and
 * each reply is appended through showFeeds. The loading flag keeps one request in flight at a
 * time. The endReached flag stops requests once an empty page arrives. Errors and messages clear
 * the loading flag so the next scroll can try again.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.FeedDataModel;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.FeedViewModel;
import app.ui.adapters.TitleListAdapter;
import app.ui.callback.FeedCallback;
import base.BaseActivity;

/**
 * The feed: the posts of the course given as extra "course_id" (all courses without it), a page at
 * a time; scrolling to the end asks for the next page.
 */
public class FeedActivity extends BaseActivity implements FeedCallback {
    public FeedViewModel viewModel;
    public TitleListAdapter adapter;
    /**
     * Is "-1" when the intent has no course_id extra. That value asks for the feed of all courses.
     */
    public String courseId;
    /**
     * True from the moment a request is sent until its reply or error arrives. It blocks duplicate
     * requests from repeated scroll events.
     */
    public boolean loading;
    /**
     * Set once a page comes back empty. After that, no further pages are ever requested.
     */
    public boolean endReached;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed);
        courseId = getIntent().hasExtra("course_id") ? getIntent().getStringExtra("course_id") : "-1";
        adapter = new TitleListAdapter(new ArrayList<>());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom of the list. It is also false when
                // the list is too short to scroll, so small first pages keep loading as the list
                // is scrolled.
                if (!view.canScrollVertically(1)) loadPage();
            }
        });
        viewModel = new ViewModelProvider(this).get(FeedViewModel.class);
        loadPage();
    }

    public void loadPage() {
        if (loading || endReached) return;
        loading = true;
        // The offset equals the titles already shown. For example, after two pages of 20 items the
        // next request starts at 20.
        viewModel.getFeed(courseId, this, true, adapter.getItemCount());
    }

    @Override
    public void showFeeds(List<FeedDataModel> data) {
        loading = false;
        if (data == null || data.isEmpty()) {
            // An empty or null page is taken as the end of the feed, including when it is the
            // first page.
            endReached = true;
            showEmptyState();
            return;
        }
        int start = adapter.getItemCount();
        for (FeedDataModel feed : data) adapter.titles.add(feed.getTitle());
        // Only the newly appended range is announced, so the items already shown are not rebound.
        adapter.notifyItemRangeInserted(start, data.size());
    }

    @Override
    public void showFeed(FeedDataModel feedDataModel) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
        loading = false;
        showEmptyState();
    }

    @Override
    public void showEmptyState() {
        // Shows the no-data layout only when nothing has loaded. A failure after some pages leaves
        // the list in place.
        if (adapter.getItemCount() == 0) findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        // Clears the loading flag first, so a later scroll can retry, then shows the text.
        showError();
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
