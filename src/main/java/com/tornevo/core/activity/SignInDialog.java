/*
 * Asks for a phone number in an alert dialog and requests a sign-in code for it, acting as its own
 * OtpSignInCallback. The constructor builds and shows the dialog at once, then points the positive
 * button at the activity-scoped HomeViewModel's getOtp with the trimmed number. Once the code is
 * reported sent, the dialog closes and VerifyPhoneNumberActivity starts. Messages, dialogs and the
 * empty state become short toasts, while the loading, error, verify and progress callbacks do
 * nothing.
 */
package com.tornevo.core.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.msstudy.guru.R;
import com.tornevo.core.model.OTPSignInResponse;

import app.callbacks.HomeViewModel;
import app.ui.callback.OtpSignInCallback;

/**
 * Sign-in by phone (the launcher's, when signed out, and its menu's): the number asks for a code
 * (HomeViewModel.getOtp); once it is sent VerifyPhoneNumberActivity takes the code. "Forgot password"
 * opens ForgotPasswordActivity.
 */
public class SignInDialog implements OtpSignInCallback {
    public final AppCompatActivity activity;
    public final EditText phoneInput;
    public final AlertDialog dialog;

    public SignInDialog(AppCompatActivity activity) {
        this.activity = activity;
        phoneInput = new EditText(activity);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.setHint(R.string.phone_number);
        // show() has to run first, because getButton returns null until the dialog is shown; the
        // null positive listener is replaced right after.
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.menu_sign_in).setView(phoneInput)
                .setPositiveButton(R.string.send_otp, null)
                .setNeutralButton(R.string.forgot_password, (d, which) -> activity.startActivity(new Intent(activity, ForgotPasswordActivity.class)))
                .show();
        // The dialog stays open until the code is sent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> new ViewModelProvider(activity).get(HomeViewModel.class)
                .getOtp(phoneInput.getText().toString().trim(), this));
    }

    @Override
    public void onOtpSent() {
        // The phone number is not put in the intent for the next screen.
        dialog.dismiss();
        activity.startActivity(new Intent(activity, VerifyPhoneNumberActivity.class));
    }

    @Override
    public void onOtpVerified(OTPSignInResponse otpSignInResponse) {
    }

    @Override
    public void showOtpMessage(String request) {
        showToast(request);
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
        showToast(activity.getString(R.string.no_account_for_phone));
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Title and type are dropped; only the message reaches the user.
     */
    @Override
    public void showDialog(String title, String message, int type) {
        showToast(message);
    }

    @Override
    public void onProgress(int progress, String message, int max, int total, int request) {
    }
}
