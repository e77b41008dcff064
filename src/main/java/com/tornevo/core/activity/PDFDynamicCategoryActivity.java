/*
 * Loads PDF notes a page at a time through PdfNotesViewModel and uses this activity as the
 * SimpleCallback for results and messages. A scroll listener requests the next page when the list
 * reaches its end while the adapter holds exactly as many items as the pages loaded so far would
 * give if each were full. Empty results are shown as a toast and errors are silent.
 */
package com.tornevo.core.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;

import app.callbacks.PdfNotesViewModel;
import app.databinding.ActivityPdfNotesListBinding;
import app.ui.adapters.NotesAdapter;
import app.ui.callback.SimpleCallback;
import base.BaseActivity;

/**
 * The PDF notes of the category given as the extra "category_id" (all notes without it): the first page,
 * then the next one each time the list is scrolled to its end while the last page was full.
 */
public class PDFDynamicCategoryActivity extends BaseActivity implements SimpleCallback {
    public ActivityPdfNotesListBinding binding;
    public NotesAdapter adapter;
    public PdfNotesViewModel viewModel;
    public String categoryId;
    /**
     * This is the zero-based index of the last page requested. It grows before that page arrives.
     */
    public int page;
    public android.view.View revealedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPdfNotesListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        revealedView = binding.revealedView;
        binding.revealButton.setOnClickListener(new app.listeners.DispatchViewClickListener(this));
        // "-1" is used when the extra is absent. An extra that is present but null stays null.
        categoryId = getIntent().hasExtra("category_id") ? getIntent().getStringExtra("category_id") : "-1";
        viewModel = new ViewModelProvider(this).get(PdfNotesViewModel.class);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A downward scroll is required (dy > 0). canScrollVertically(1) being false means the
        // bottom has been reached.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // If PAGE_SIZE were 10: after page 0 returns 10 items, the count 10 equals
                // (0+1)*10, so page 1 is requested. Until page 1 arrives the count is still 10,
                // not 20, so further scroll events request nothing. If page 1 returns 4 items, 14
                // never equals 20 and paging stops.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && adapter != null
                        && adapter.getItemCount() == (page + 1) * PdfNotesViewModel.PAGE_SIZE) {
                    page++;
                    viewModel.loadNotes(PDFDynamicCategoryActivity.this, categoryId, page);
                }
            }
        });
        // The first page is loaded without waiting for a scroll.
        viewModel.loadNotes(this, categoryId, 0);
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
        // An empty result is reported only by a toast; the list is left as it was.
        Toast.makeText(this, R.string.no_data_available, Toast.LENGTH_SHORT).show();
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
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onProgress(int progress, String message, int max, int total, int request) {
    }
}
