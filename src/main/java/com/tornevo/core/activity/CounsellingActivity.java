/*
 * Asks HomeViewModel for the counselling sessions on creation and lists them through
 * TitleListActivity, replacing earlier rows and showing the empty notice for a null list; the
 * other counselling callbacks do nothing.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.CounsellingDataModel;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.callbacks.HomeViewModel;
import app.ui.callback.CounsellingCallback;
import base.TitleListActivity;

/** The counselling sessions that the home opens, by title: a tapped one opens its page (CounsellingWebViewActivity, "url"). */
public class CounsellingActivity extends TitleListActivity implements CounsellingCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Counselling");
        new ViewModelProvider(this).get(HomeViewModel.class).getCounselling(this);
    }

    @Override
    public void showCounsellingList(List<CounsellingDataModel> data) {
        // A null list becomes empty so show still runs and reveals the no-data notice.
        show(data == null ? new ArrayList<>() : data, CounsellingDataModel::getTitle, true);
    }

    @Override
    public void showCounsellingStatus(String status) {
    }

    @Override
    public void onCounsellingOpened() {
    }

    @Override
    public void onCounsellingClosed() {
    }

    @Override
    public void open(Object item) {
        String url = ((CounsellingDataModel) item).getUrl();
        // Relative URLs are joined to the API base URL, so "/session/5" becomes the base followed
        // by "/session/5", while anything starting with "http" (https too) is used as given.
        startActivity(new Intent(this, CounsellingWebViewActivity.class).putExtra("url", url.startsWith("http") ? url : ApiClient.getBaseUrl(this) + url));
    }
}
