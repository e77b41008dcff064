/*
 * Shows test series in a swipe-to-refresh list, keeping only series with at least one test title
 * or test PDF. The fragment is itself the QuizTestSeriesCallback that TestSeriesViewModel reports
 * to. The series data lives in the view model, so it outlives the view: onViewCreated starts a
 * load and onResume redraws from the cached list. Image and link sharing require write-storage
 * permission. When permission is missing, the share arguments are saved in fields and request code
 * 9 is used, and onRequestPermissionsResult completes the share from those fields.
 */
package com.tornevo.core.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestSeriesModel;
import com.msstudy.guru.R;

import app.callbacks.ImageDownloader;
import app.callbacks.TestSeriesViewModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapters.TestSeriesAdapter;

import app.course.ui.BaseFragment;

import app.ui.callback.QuizTestSeriesCallback;
import app.ui.callback.LiveClassCallback;
import app.ui.callback.ImageShareCallback;

import app.util.AppUtils;

import logging.Logger;

public class LiveTestSeriesFragment extends BaseFragment implements QuizTestSeriesCallback, ImageShareCallback {

    public TestSeriesAdapter adapter;
    public TestSeriesViewModel viewModel;
    public QuizTestSeriesCallback quizCallback;

    /**
     * pendingLink being null tells the permission result that an image share, not a link share, is
     * waiting.
     */
    public String pendingLink, shareName, shareSubject, shareText;

    @BindView(R.id.test_series_list) public RecyclerView testSeriesList;
    @BindView(R.id.no_network_layout) public LinearLayout noNetworkLayout;
    @BindView(R.id.test_series_swipe_refresh) public SwipeRefreshLayout testSeriesSwipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_test_series, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        quizCallback = this;
        viewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);

        // With a selected stack, loading is hidden and the series are always reloaded. Without
        // one, a load starts only when the cached list is empty, and the cached list is shown at
        // once.
        if(AppUtils.hasSelectedStack()) {
            hideLoading();
            viewModel.loadTestSeries(quizCallback);
        } else {
            if (viewModel.getTestSeries().isEmpty()) {
                viewModel.loadTestSeries(quizCallback);
            }
            showTestSeriesList(viewModel.getTestSeries());
        }
        testSeriesSwipeRefresh.setOnRefreshListener(new app.listeners.DispatchRefreshListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a fresh adapter from the view model's current list.
        showTestSeriesList(viewModel.getTestSeries());
    }

    @Override
    public void showTestSeriesList(List<TestSeriesModel> testSeriesList) {
        showNoInternet();
        this.testSeriesList.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        testSeriesSwipeRefresh.setRefreshing(false);

        ArrayList<TestSeriesModel> testSeriesModels = new ArrayList<>();
        // A series is kept when its test title count plus its test PDF count is above zero, and a
        // null count adds nothing. For example, "3" and null gives 3, so the series is kept; "0"
        // and "0" gives 0, so it is dropped. A non-numeric count makes Integer.parseInt throw.
        for(TestSeriesModel testSeriesModel : testSeriesList){
            int numQuizes = 0;
            if(testSeriesModel.getTotalTestTitle() != null) numQuizes += Integer.parseInt(testSeriesModel.getTotalTestTitle());
            if(testSeriesModel.getTotaltestpdf() != null) numQuizes += Integer.parseInt(testSeriesModel.getTotaltestpdf());
            if(numQuizes > 0) testSeriesModels.add(testSeriesModel);
        }
        Logger.log("Size : " + testSeriesModels.size());
        // The hosting activity is cast to LiveClassCallback, so an activity that does not
        // implement it causes a ClassCastException here.
        adapter = new TestSeriesAdapter(getActivity(), (LiveClassCallback) getActivity(), quizCallback,this, testSeriesModels);
        this.testSeriesList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        this.testSeriesList.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }

    @Override
    public void showTestSeries(TestSeriesModel testSeriesModel) {
        // Records the chosen series in the view model and clears its loading flag.
        viewModel.selectTestSeries(testSeriesModel);
        viewModel.setLoading(false);
    }

    @Override
    public void onQuizSeriesEmpty() { viewModel.setQuizLoading(false);}

    @Override
    public void showQuizSeriesItem(QuizTestSeriesDataModel quizTestSeriesDataModel) {}

    @Override
    public void showQuizSeriesList(List<QuizTestSeriesDataModel> quizTestSeriesDataModelList) { }

    @Override
    public void shareImage(String name, String subject, String text, Bitmap bitmap) {
        // When permission is missing, only the three strings are saved; the bitmap is not. After a
        // grant, downloadImage therefore receives null in place of the bitmap.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            new ViewModelProvider(this).get(ImageDownloader.class).downloadImage(name, subject, text, bitmap);
        } else {
            shareName = name;
            shareSubject = subject;
            shareText = text;
            // Cleared so that the permission result takes the image branch.
            pendingLink = null;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
        }
    }

    @Override
    public void onShareLinkCopied(String link) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // The body joins course_get, the link in quotes, course_get_from and download_the.
            String body = getActivity().getResources().getString(R.string.course_get) +
                    " \"" + link + "\" " +
                    getActivity().getResources().getString(R.string.course_get_from) +
                    "" +
                    getActivity().getResources().getString(R.string.download_the);
            AppUtils.shareAppLogo(getActivity(), body);
        } else {
            // Only the link is saved. The share strings keep their earlier values, but a non-null
            // pendingLink still selects the link branch.
            pendingLink = link;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both share flows use request code 9, and the saved fields decide which one to finish.
        if(requestCode == 9) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The image branch runs only when no link is pending and all three image strings
                // were saved. Otherwise the pending link is shared.
                if(pendingLink == null && shareName != null && shareSubject != null && shareText != null) {
                    new ViewModelProvider(this).get(ImageDownloader.class).downloadImage(shareName, shareSubject, shareText, null);
                    return;
                }
                String body = getActivity().getResources().getString(R.string.course_get) +
                        " \"" + pendingLink + "\" " +
                        getActivity().getResources().getString(R.string.course_get_from) +
                        "" +
                        getActivity().getResources().getString(R.string.download_the);
                AppUtils.shareAppLogo(getActivity(), body);
                // The link is cleared once shared so a later image result is not taken for a link
                // share.
                pendingLink = null;
            } else {
                Toast.makeText(getContext(), getActivity().getResources().getString(R.string.storage_premisison_req), Toast.LENGTH_SHORT).show();
            }
        }
        // The superclass is called for every request code, including 9.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Switches from the list to the no-network layout and stops the refresh spinner.
     */
    @Override
    public void onQuizSeriesRefresh() {
        showNoInternet();
        testSeriesSwipeRefresh.setRefreshing(false);
        testSeriesList.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

}
