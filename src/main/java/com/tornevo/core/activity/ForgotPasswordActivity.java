/*
 * Sends the typed email to the forgot-password API and shows a blocking progress dialog until
 * ForgotPasswordCallback answers through this view. Messages dismiss the dialog, then toast.
 * Errors and empty results only dismiss it. Dialogs show an alert with a single OK button.
 */
package com.tornevo.core.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ForgotPasswordCallback;
import app.callbacks.HomeViewModel;
import app.databinding.ActivityForgotPasswordBinding;
import app.ui.callback.ForgotPasswordView;
import base.BaseActivity;

/** Forgot password: the form sends the email; ForgotPasswordCallback shows the reply. */
public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordView {
    public ActivityForgotPasswordBinding binding;
    /**
     * Created once in onCreate and reused for each submit. The hide paths check isShowing first,
     * so extra dismiss calls are harmless.
     */
    public ProgressDialog progressDialog;
    public HomeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        binding.submitButton.setOnClickListener(v -> {
            // Shown before the call is queued, because the reply arrives asynchronously through
            // the callback.
            progressDialog.show();
            // The email is trimmed but not checked. An empty field is still sent to the server.
            viewModel.apiService.forgotPassword(binding.emailInput.getText().toString().trim())
                    .enqueue(new ForgotPasswordCallback(viewModel, this));
        });
    }

    @Override
    public void showMessage(String message) {
        if (progressDialog.isShowing()) progressDialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void showError() {
        hideLoading();
    }

    @Override
    public void showEmptyState() {
        hideLoading();
    }

    @Override
    public void showDialog(String title, String message, int type) {
        // The OK button has no listener, so it only closes the alert.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onProgress(int progress, String message, int max, int total, int request) {
    }
}
