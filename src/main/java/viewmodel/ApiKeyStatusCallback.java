/*
 * Logs how reporting an API key's status to the server turned out. It logs the HTTP code of any
 * reply, error codes included, or the failure message when no reply came; nothing else is changed.
 */
package viewmodel;

import com.tornevo.core.model.StatusResponseModel;

import app.callbacks.HomeViewModel;
import logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Reply of reporting a YouTube Data API key's status to the backend: logged. */
public class ApiKeyStatusCallback implements Callback<StatusResponseModel> {
    public final HomeViewModel viewModel;

    public ApiKeyStatusCallback(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
        // For example, a refused report logs "updateApiKeyStatus: 403".
        Logger.log("updateApiKeyStatus: %s", response.code());
    }

    @Override
    public void onFailure(Call<StatusResponseModel> call, Throwable t) {
        Logger.log("updateApiKeyStatus failed: %s", t.getMessage());
    }
}
