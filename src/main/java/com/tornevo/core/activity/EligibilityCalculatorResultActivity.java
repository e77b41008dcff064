/*
 * Asks SearchViewModel for the courses and test series matching the "eligibility" extra, with this
 * activity as the callback. Its messages, dialogs and empty results all end in showMessage, which
 * reveals the no-data layout with the text; the toast, loading, error and progress methods show
 * nothing else.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.EligibilityListModel;

import java.util.ArrayList;
import java.util.List;

import app.callback.EligibilityCallback;
import app.callbacks.SearchViewModel;
import base.BaseActivity;
import butterknife.ButterKnife;

/** The courses and test series for the eligibility given as the extra "eligibility" (SearchResultCallback fills the list). */
public class EligibilityCalculatorResultActivity extends BaseActivity implements EligibilityCallback {
    public List<EligibilityListModel> eligibilityList = new ArrayList<>();
    public RecyclerView eligibilityListRecycler;
    public LinearLayout noDataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eligibility_result);
        // Must run after setContentView, because it binds the view fields from the inflated
        // layout. Otherwise the recycler below is still null.
        ButterKnife.bind(this);
        eligibilityListRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The extra may be null when the caller did not set it. It is passed on as is.
        new ViewModelProvider(this).get(SearchViewModel.class).searchEligibility(getIntent().getStringExtra("eligibility"), this);
    }

    @Override
    public void showMessage(String message) {
        // Every failure or empty path ends here, so the no-data layout is the single place the
        // user sees what went wrong.
        noDataLayout.setVisibility(View.VISIBLE);
        ((TextView) noDataLayout.findViewById(R.id.no_data_text)).setText(message);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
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
        showMessage(getString(R.string.no_result_found));
    }

    @Override
    public void showDialog(String title, String message, int type) {
        // The title and type are dropped; only the message reaches the no-data text.
        showMessage(message);
    }

    @Override
    public void onProgress(int progress, String message, int max, int total, int request) {
    }
}
