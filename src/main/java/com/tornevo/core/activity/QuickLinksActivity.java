/*
 * Shows the quick links in a RecyclerView backed by a QuickLinksAdapter that starts empty, and
 * asks QuickLinksViewModel for page 0 with this activity as the listener. A progress bar reflects
 * loading. Errors and messages end the pull-to-refresh spinner and show the no-data layout only
 * when the list is still empty.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.callbacks.QuickLinksViewModel;
import app.ui.adapters.QuickLinksAdapter;
import app.ui.callback.QuickLinksListener;
import base.BaseActivity;
import databinding.ActivityQuickLinksBinding;

/** The quick links list (QuickLinksViewModel fills it). */
public class QuickLinksActivity extends BaseActivity implements QuickLinksListener {
    public ActivityQuickLinksBinding binding;
    public QuickLinksAdapter adapter;
    public QuickLinksViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuickLinksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The adapter starts with an empty list, so showEmptyState can use its item count to tell
        // whether anything has loaded.
        adapter = new QuickLinksAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Pull-to-refresh is passed to a DispatchRefreshListener built around this activity.
        binding.swipeRefreshLayout.setOnRefreshListener(new app.listeners.DispatchRefreshListener(this));
        viewModel = new ViewModelProvider(this).get(QuickLinksViewModel.class);
        // Page 0 is the first request.
        viewModel.getQuickLinks(this, 0);
    }

    public void setLoading(boolean loading) {
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void showError() {
        // An error is handled like an empty result.
        showEmptyState();
    }

    @Override
    public void showEmptyState() {
        // The refresh spinner stops first, so a failed or empty pull does not leave it spinning.
        binding.swipeRefreshLayout.setRefreshing(false);
        // Items already loaded keep the list visible. The no-data layout appears only while the
        // adapter is empty.
        if (adapter.getItemCount() == 0) binding.noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        // The empty-state check runs before the message is toasted.
        showEmptyState();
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
