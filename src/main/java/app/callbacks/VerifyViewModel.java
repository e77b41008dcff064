/*
 * Sends the typed code to the server together with the device's Android ID and the email held by
 * the activity. On a full success it creates the session from the returned user through the
 * activity's dialog and moves on to the main screen. Any other answer shows a toast, and no
 * request is made while offline.
 */
package app.callbacks;

import android.app.Application;
import android.widget.Toast;

import com.msstudy.guru.R;
import com.tornevo.core.activity.VerifyPhoneNumberActivity;
import com.tornevo.core.model.GeneralModel;
import com.tornevo.core.model.OTPSignInResponse;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks the sign-in code entered on VerifyPhoneNumberActivity with the server: the right code signs
 * the user the server returns in and opens the main screen; otherwise the server's message is shown.
 */
public class VerifyViewModel extends BaseViewModel {

    public VerifyViewModel(Application application) {
        super(application);
    }

    public void verifyOtp(final VerifyPhoneNumberActivity activity, String otp) {
        // Without a network a toast appears and nothing is sent, so no callback ever runs.
        if (!AppUtils.isNetworkConnected(application)) {
            Toast.makeText(activity, R.string.no_internet_, Toast.LENGTH_SHORT).show();
            return;
        }
        apiService.verifyOtp(otp, AppUtils.getAndroidId(application), activity.email).enqueue(new Callback<OTPSignInResponse>() {
            @Override
            public void onResponse(Call<OTPSignInResponse> call, Response<OTPSignInResponse> response) {
                OTPSignInResponse body = response.body();
                // All four checks must pass; a 200 HTTP reply whose body status isn't 200, or that
                // carries no data, is treated as a refusal.
                if (response.isSuccessful() && body != null && body.getStatus() == 200 && body.getData() != null) {
                    GeneralModel user = body.getData();
                    // The session is built from the server's user record (id, name, username,
                    // email, phone) before navigation, so the main screen starts signed in.
                    activity.dialog.createSession(user.getId(), user.getName(), user.getUsername(), user.getEmail(), user.getPhone());
                    activity.navigateToMain();
                } else {
                    // The server's own message is shown when the body has a non-empty one; a
                    // missing body or a blank message falls back to the generic server error text.
                    String message = body != null && !AppUtils.isNullOrEmptyText(body.getMessage())
                            ? body.getMessage() : application.getString(R.string.server_error);
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OTPSignInResponse> call, Throwable t) {
                // Network or parsing failures never reach onResponse and always show the generic
                // server error.
                Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
