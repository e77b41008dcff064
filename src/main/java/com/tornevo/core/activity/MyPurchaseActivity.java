/*
 * Hosts the purchases list in purchase_container and passes the reveal button's clicks to a
 * DispatchViewClickListener. It also acts as the LiveClassCallback for rows that report back to
 * it. Of those callbacks, only the message-style ones do anything: each ends in a short toast.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import app.databinding.ActivityMyPurchaseBinding;
import base.BaseActivity;

/** "My purchases" screen: hosts PurchasesFragment; DispatchViewClickListener kind 11 reveals its hidden panel. */
/** Its "Test Series" tab (TestSeriesFragment2) takes the host as the rows' LiveClassCallback. */
public class MyPurchaseActivity extends BaseActivity implements app.ui.callback.LiveClassCallback {
    public ActivityMyPurchaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyPurchaseBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        binding.revealButton.setOnClickListener(new app.listeners.DispatchViewClickListener(this));
        // The fragment is added only on a fresh start, because after recreation the
        // FragmentManager restores it in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(com.msstudy.guru.R.id.purchase_container, new app.course.ui.PurchasesFragment()).commit();
        }
    }

    /**
     * The selection, update, scheduling, loading, error and progress callbacks have empty bodies,
     * so those row events change nothing on this screen.
     */
    @Override public void onLiveClassSelected(int price, String title) { }
    @Override public void showLiveClassMessage(String request) { showToast(request); }
    @Override public void onLiveClassUpdated(int courseId, int pricePlanId, String itemId, String amount) { }
    @Override public void onLiveClassScheduled(int courseId, int pricePlanId, String itemId, String amount, int activity) { }
    @Override public void showLoading() { }
    @Override public void hideLoading() { }
    @Override public void showError() { }
    @Override public void showEmptyState() { }
    @Override public void showToast(String message) { android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show(); }
    @Override public void showMessage(String message) { showToast(message); }
    /**
     * The title and type are dropped; only the message is toasted.
     */
    @Override public void showDialog(String title, String message, int type) { showToast(message); }
    @Override public void onProgress(int progress, String message, int max, int total, int request) { }
}
