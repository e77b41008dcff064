/*
 * Hosts the test series hub under the "title" extra or a fixed heading, and answers the
 * LiveClassCallback calls its lists make on it. On a first start it builds a TestSeriesFragment,
 * sets its test series id from the intent both as a field and in the fragment's arguments, and
 * places it in android.R.id.content. The live class callbacks other than the message do nothing,
 * and messages and dialogs become toasts.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.widget.Toast;

import app.course.ui.TestSeriesFragment;
import app.ui.callback.LiveClassCallback;
import base.BaseActivity;

/** The home menu's test series screen: the hub tabs (TestSeriesFragment) under the "title" extra; its lists cast it to LiveClassCallback. */
public class TestSeriesActivity extends BaseActivity implements LiveClassCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : "Test series");
        if (savedInstanceState == null) {
            TestSeriesFragment hub = new TestSeriesFragment(title);
            hub.testSeriesId = getIntent().getStringExtra("test_series_id");
            // getArguments is used without a null check, so the TestSeriesFragment constructor has
            // to have set a bundle; the id goes there so it outlives a recreated fragment, which
            // the field does not.
            hub.getArguments().putString("test_series_id", hub.testSeriesId);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, hub).commit();
        }
    }

    @Override public void onLiveClassSelected(int price, String title) { }
    @Override public void showLiveClassMessage(String request) { showToast(request); }
    @Override public void onLiveClassUpdated(int courseId, int pricePlanId, String itemId, String amount) { }
    @Override public void onLiveClassScheduled(int courseId, int pricePlanId, String itemId, String amount, int activity) { }
    @Override public void showLoading() { }
    @Override public void hideLoading() { }
    @Override public void showError() { }
    @Override public void showEmptyState() { }
    @Override public void showToast(String message) { Toast.makeText(this, message, Toast.LENGTH_SHORT).show(); }
    @Override public void showMessage(String message) { showToast(message); }
    @Override public void showDialog(String title, String message, int type) { showToast(message); }
    @Override public void onProgress(int progress, String message, int max, int total, int request) { }
}
