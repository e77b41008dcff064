/*
 * Receives the result of a name-update request made for ProfileSettingsFragment and dismisses the
 * given progress dialog on every response and on failure. On success with data, it stores the name
 * currently in the fragment's name field through loginManager and shows the server message. A 401
 * shows the session-timeout toast and logs out; other statuses and failures show an error toast.
 */
package app.course.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import helpers.ToastUtils;

import com.tornevo.core.model.UpdateNameResponse;
import com.msstudy.guru.R;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateNameCallback implements Callback<UpdateNameResponse> {

    public final ProfileSettingsFragment fragment;
    public final ProgressDialog dialog;

    public UpdateNameCallback(final ProfileSettingsFragment fragment, final ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<UpdateNameResponse> call, Response<UpdateNameResponse> response) {
        if (response.isSuccessful()) {
            if (response.body().getData() != null) {
                // The stored name is read from the text field when the response arrives, not from
                // the response body, so any edit made while waiting is what gets saved.
                fragment.loginManager.setName(fragment.binding.generalName.getText().toString());
                Toast.makeText(fragment.getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
            }
        } else if (HttpURLConnection.HTTP_UNAUTHORIZED == response.code()) {
            ToastUtils.showToast(fragment.activity, R.string.session_timeout, fragment.activity, Toast.LENGTH_SHORT);
            fragment.logout();
        } else {
            Toast.makeText(fragment.getActivity(), "error " + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
        }

        // Reached after every onResponse branch, including after logout.
        dialog.dismiss();
    }

    @Override
    public void onFailure(Call<UpdateNameResponse> call, Throwable t) {
        dialog.dismiss();
        Toast.makeText(fragment.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
