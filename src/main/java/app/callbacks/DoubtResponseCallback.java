/*
 * Retrofit callback for a comment deletion: success with a body calls setDoubtsLoading(true), the
 * opposite flag from DeleteDoubtCallback. HTTP errors go to handleError.
 */
package app.callbacks;

import com.tornevo.core.model.CustomResponse;

import app.ui.callback.DoubtCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Reply of a comment deletion: the detail screen is told with setDoubtsLoading(true). */
public final class DoubtResponseCallback implements Callback<CustomResponse> {
    public final DoubtCallback view;
    public final DoubtsViewModel viewModel;

    public DoubtResponseCallback(DoubtCallback view, DoubtsViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<CustomResponse> call, Response<CustomResponse> response) {
        // A 2xx reply with no body is treated as an error and passes its 2xx code to handleError.
        if (response.isSuccessful() && response.body() != null) {
            view.setDoubtsLoading(true);
        } else {
            viewModel.handleError(view, response.code());
        }
    }

    @Override
    public void onFailure(Call<CustomResponse> call, Throwable t) {
        // Transport failures carry no HTTP code and are reported as 500.
        viewModel.handleError(view, 500);
    }
}
