/*
 * Reports the server's answer to an answer sheet's attempt update to a TestUploadListener.
 * onTestAttemptUpdated fires only when the HTTP call succeeds, a body arrives and its own status
 * is 200. Every other outcome calls onTestUploadFailed first and then hands a status code to the
 * view model's handleError.
 */
package app.callbacks;

import com.tornevo.core.model.StatusResponseModel;

import app.ui.callback.TestUploadListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The server's answer to an answer sheet's attempt update. */
public class UpdateTestAttemptCallback implements Callback<StatusResponseModel> {
    public final TestUploadViewModel viewModel;
    public final TestUploadListener listener;

    public UpdateTestAttemptCallback(TestUploadViewModel viewModel, TestUploadListener listener) {
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
        if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 200) {
            listener.onTestAttemptUpdated();
        } else {
            listener.onTestUploadFailed();
            // The body's status wins over the HTTP code when a body exists: HTTP 200 with body
            // status 401 passes 401, and HTTP 404 with no body passes 404.
            viewModel.handleError(listener, response.body() != null ? response.body().getStatus() : response.code());
        }
    }

    @Override
    public void onFailure(Call<StatusResponseModel> call, Throwable t) {
        listener.onTestUploadFailed();
        // A transport failure has no status of its own, so 500 stands in for it.
        viewModel.handleError(listener, 500);
    }
}
