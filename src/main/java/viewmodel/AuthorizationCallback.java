/*
 * Shows the result of the account authorization check. On success it shows the server's message;
 * on 401 it shows a session timeout and logs out. Any other code, or a failed call, goes to the
 * view model's shared error handling.
 */
package viewmodel;

import android.widget.Toast;

import com.msstudy.guru.R;
import com.tornevo.core.model.StatusResponseModel;

import java.net.HttpURLConnection;

import app.callbacks.HomeViewModel;
import app.course.ui.ProfileSettingsFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Reply to the account authorization check of the profile's "Disable Account". */
public class AuthorizationCallback implements Callback<StatusResponseModel> {
    public final HomeViewModel viewModel;
    public final ProfileSettingsFragment fragment;

    public AuthorizationCallback(HomeViewModel viewModel, ProfileSettingsFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
        // A 2xx reply with an empty body fails this test. Since it is not 401, it goes to
        // handleError with its own code.
        if (response.isSuccessful() && response.body() != null) {
            Toast.makeText(viewModel.application, response.body().getMessage(), Toast.LENGTH_LONG).show();
        } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            Toast.makeText(viewModel.application, R.string.session_timeout, Toast.LENGTH_SHORT).show();
            fragment.logout();
        } else {
            viewModel.handleError(fragment, response.code());
        }
    }

    @Override
    public void onFailure(Call<StatusResponseModel> call, Throwable t) {
        // When no reply comes at all, as on a network or parsing failure, it is handled as server
        // error 500.
        viewModel.handleError(fragment, 500);
    }
}
