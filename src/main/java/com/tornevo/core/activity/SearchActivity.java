/*
 * Searches with the typed text through SearchViewModel and shows the result in up to five
 * sections: courses, test series, store, free records and paid records. Each section lists only
 * titles. showResults turns each non-null list into titles, fills its RecyclerView, and shows the
 * section only when it has entries. When no section has entries, or on an error or message, every
 * section is hidden and the "no result" layout appears.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.LiveVideoModel;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.model.SearchResponseModel;
import com.tornevo.core.model.TestSeriesModel;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.SearchViewModel;
import app.ui.adapters.TitleListAdapter;
import app.ui.callback.BaseCallback;
import base.BaseActivity;
import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Search: the typed text is looked up in courses, test series, the store and the free/paid records;
 * each section with results is shown, and the empty state when nothing matches.
 */
public class SearchActivity extends BaseActivity implements BaseCallback {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, which runs after setContentView;
     * they are null before that call.
     */
    @BindView(R.id.back) public FrameLayout back;
    @BindView(R.id.search_text) public EditText searchText;
    @BindView(R.id.search) public FrameLayout search;
    @BindView(R.id.free_record_list) public RecyclerView freeRecordList;
    @BindView(R.id.paid_record_list) public RecyclerView paidRecordList;
    @BindView(R.id.no_data_image) public ImageView noDataImage;
    @BindView(R.id.no_data_text) public TextView noDataText;
    @BindView(R.id.no_data_layout) public LinearLayout noDataLayout;
    @BindView(R.id.course_list) public RecyclerView courseList;
    @BindView(R.id.test_series_list) public RecyclerView testSeriesList;
    @BindView(R.id.test_series_layout) public LinearLayout testSeriesLayout;
    @BindView(R.id.course_layout) public LinearLayout courseLayout;
    @BindView(R.id.store_layout) public LinearLayout storeLayout;
    @BindView(R.id.store_list) public RecyclerView storeList;
    public SearchViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
    }

    /**
     * The back view finishes the activity. Any other view runs a search with the trimmed text.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        String text = searchText.getText().toString().trim();
        // Empty or whitespace-only input shows a toast and sends no request.
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.search_enter_text, Toast.LENGTH_SHORT).show();
            return;
        }
        // The activity is passed as the BaseCallback for the result.
        viewModel.search(text, this);
    }

    /**
     * A null list from the response counts as an empty section rather than an error.
     */
    public void showResults(SearchResponseModel result) {
        List<String> courses = new ArrayList<>(), testSeries = new ArrayList<>(), store = new ArrayList<>();
        List<String> free = new ArrayList<>(), paid = new ArrayList<>();
        if (result.getCourseList() != null) for (CourseModel m : result.getCourseList()) courses.add(m.getCourseName());
        if (result.getTestSeriesList() != null) for (TestSeriesModel m : result.getTestSeriesList()) testSeries.add(m.getTitle());
        if (result.getStoreList() != null) for (ProductDataItem m : result.getStoreList()) store.add(m.getTitle());
        if (result.getFreeRecordList() != null) for (LiveVideoModel m : result.getFreeRecordList()) free.add(m.getTitle());
        if (result.getPaidRecordList() != null) for (LiveVideoModel m : result.getPaidRecordList()) paid.add(m.getTitle());
        // The non-short-circuit | makes every show call run, so each section is updated even after
        // an earlier one has found results. Example: two courses and nothing else makes
        // courseLayout visible, hides the other four and gives found = true.
        boolean found = show(courseLayout, courseList, courses) | show(testSeriesLayout, testSeriesList, testSeries)
                | show(storeLayout, storeList, store) | show(freeRecordList, freeRecordList, free) | show(paidRecordList, paidRecordList, paid);
        if (found) {
            noDataLayout.setVisibility(View.GONE);
        } else {
            showEmptyState();
        }
    }

    /**
     * A new layout manager and a new adapter are set on every search. The return value tells the
     * caller whether this section has anything to show.
     */
    private boolean show(View section, RecyclerView list, List<String> titles) {
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new TitleListAdapter(titles));
        // An empty list hides the section, so results from an earlier search do not stay visible.
        section.setVisibility(titles.isEmpty() ? View.GONE : View.VISIBLE);
        return !titles.isEmpty();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
        showEmptyState();
    }

    @Override
    public void showEmptyState() {
        // All five sections are hidden, so results from an earlier search do not show beside the
        // no-data message.
        for (View section : new View[]{courseLayout, testSeriesLayout, storeLayout, freeRecordList, paidRecordList}) {
            section.setVisibility(View.GONE);
        }
        noDataText.setText(R.string.no_result_found);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        // A message clears the results and shows the empty state before the toast.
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
