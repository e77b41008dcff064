package app.callbacks;

import android.widget.Toast;

import com.tornevo.core.model.StatusResponseModel;

import app.course.ui.HelpFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Reply to a help request: ends the progress and tells the user what the server said. */
public class HelpRequestCallback implements Callback<StatusResponseModel> {
    public final LoginViewModel viewModel;
    public final HelpFragment fragment;

    public HelpRequestCallback(LoginViewModel viewModel, HelpFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
        fragment.progressDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            Toast.makeText(viewModel.application, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            // A form that closes on submit closes once the request has been taken.
            if (fragment.finishOnSubmit && fragment.isAdded()) fragment.requireActivity().finish();
        } else {
            viewModel.handleError(fragment, response.code());
        }
    }

    @Override
    public void onFailure(Call<StatusResponseModel> call, Throwable t) {
        fragment.progressDialog.dismiss();
        viewModel.handleError(fragment, 500);
    }
}
