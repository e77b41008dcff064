package base;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.msstudy.guru.R;
import com.tornevo.core.activity.VerifyPhoneNumberActivity;

import app.callbacks.VerifyViewModel;
import helpers.ToastUtils;

/**
 * Click listener of VerifyPhoneNumberActivity; the code says which control: 0 the back layout, 1 the
 * verify button (an empty code is refused with a message, otherwise VerifyViewModel checks it).
 */
public final class ClickListener implements View.OnClickListener {
    public final VerifyPhoneNumberActivity activity;
    public final int code;

    public ClickListener(VerifyPhoneNumberActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                String otp = activity.otpInput.getText().toString().trim();
                if (otp.isEmpty()) {
                    ToastUtils.show(activity, R.string.verify_empty_otp, activity, 0);
                    return;
                }
                new ViewModelProvider(activity).get(VerifyViewModel.class).verifyOtp(activity, otp);
                break;
        }
    }
}
