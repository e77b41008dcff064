/*
 * Lists featured classes by title and plays the tapped one. A wait dialog is shown before the
 * fetch; the result callback dismisses it and shows either the list or the empty state. An error
 * also dismisses the dialog before the superclass handles it.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.NavigationLiveClassDataModel;

import java.util.List;

import app.callbacks.HomeViewModel;
import app.ui.callback.NavigationLiveClassCallback;
import app.util.AppUtils;
import base.TitleListActivity;

/**
 * The featured classes that the home menu opens (title in the "title" extra; a channel's with "channel_id"): listed
 * by title, a tapped one plays.
 */
public class NavigationLiveClassActivity extends TitleListActivity implements NavigationLiveClassCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : "Live classes");
        // The wait dialog has to go up before the fetch. The result callback and showError are the
        // two places that dismiss it.
        setNavigationLoading(true);
        HomeViewModel viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // channel_id may be absent, in which case null is passed to getNavigationLiveClasses.
        viewModel.fetch(viewModel.apiService.getNavigationLiveClasses(getIntent().getStringExtra("channel_id")), this, data -> {
            setNavigationLoading(false);
            // A null list and an empty list both lead to the empty state.
            if (AppUtils.isNullOrEmptyList(data)) {
                onNavigationEmpty();
            } else {
                showNavigationLiveClasses(data);
            }
        });
    }

    @Override
    public void showNavigationLiveClasses(List<NavigationLiveClassDataModel> data) {
        show(data, FreeClassModel::getTitle, true);
    }

    @Override
    public void onNavigationEmpty() {
        showEmptyState();
    }

    @Override
    public void setNavigationLoading(boolean loading) {
        if (loading) {
            showPleaseWaitDialog();
        } else {
            dismissPleaseWaitDialog();
        }
    }

    @Override
    public void showError() {
        // The dialog is dismissed before the superclass error handling, so an error reported here
        // does not leave the wait dialog up.
        setNavigationLoading(false);
        super.showError();
    }

    @Override
    public void open(Object item) {
        // Every listed item is cast to FreeClassModel; any other type throws ClassCastException.
        play(((FreeClassModel) item).getLink(), ((FreeClassModel) item).getTitle());
    }
}
