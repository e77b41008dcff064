/*
 * Sets up a screen with a one-time-code input, a verify button, a back control and a skip link,
 * and keeps the "Email" intent extra in a field. The back control and the verify button share the
 * ClickListener type and differ only by the action code they pass. The skip link bypasses
 * verification and goes straight to MainActivity.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import base.ClickListener;
import com.msstudy.guru.R;
import config.ViewBindings;
import app.util.LoadingDialog;
import app.callbacks.VerifyViewModel;

public class VerifyPhoneNumberActivity extends BaseActivity {
    public Button verifyButton;
    public static final int DEFAULT_VALUE = 0;
    public EditText otpInput;
    public LoadingDialog dialog;
    public String email;
    public TextView skipView;

    /**
     * Starts MainActivity with a "Login" extra of true, then finishes this activity so that
     * pressing back from the main screen does not return here.
     */
    public void navigateToMain() {
        Intent loginIntent = new Intent();
        loginIntent.putExtra("Login", true);
        startActivity(loginIntent.setClass(this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        VerifyViewModel viewModel;
        super.onCreate(savedInstanceState);
        // Block screenshots and screen recording while secure mode is on
        if (ViewBindings.secure) {getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);}
        setContentView(R.layout.activity_verify_phone_number);
        viewModel = new ViewModelProvider(this).get(VerifyViewModel.class);
        // Stays null when the launching intent carries no "Email" extra.
        this.email = getIntent().getStringExtra("Email");
        this.dialog = new LoadingDialog(this);
        this.verifyButton = findViewById(R.id.verify_otp);
        this.skipView = findViewById(R.id.skip);
        this.otpInput = findViewById(R.id.otp);
        // Each ClickListener gets this activity plus an action code, 0 for the back layout and 1
        // for the verify button, so one listener type can tell the two controls apart.
        findViewById(R.id.verify_pass_back_Layout).setOnClickListener(new ClickListener(this,
                DEFAULT_VALUE));
        this.verifyButton.setOnClickListener(new ClickListener(this,
                1));
        this.skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyPhoneNumberActivity.this.navigateToMain();
            }
        });
    }
}
