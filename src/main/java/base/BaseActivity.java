/*
 * Gives every subclassing activity one lazily created, non-cancelable please-wait dialog, reused
 * on each show call, and a failed-purchase handler that closes it and shows the payment-failed
 * toast.
 */
package base;

import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.msstudy.guru.R;

/**
 * Base of the app's activities; a purchase screen's LoadingCallback (please-wait dialog, failed purchase) is here.
 */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    public void showPleaseWaitDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissPleaseWaitDialog() {
        // Does nothing when the dialog was never created or is already hidden, so failure paths
        // can call it without checking first.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    public void onPurchaseFailed() {
        dismissPleaseWaitDialog();
        Toast.makeText(this, R.string.payment_failed, Toast.LENGTH_SHORT).show();
    }
}
