/*
 * Retrofit callback for a doubt deletion: a successful reply with a body clears the list's loading
 * state with setDoubtsLoading(false). Any other HTTP code goes to the view model's handleError.
 */
package app.callbacks;

import com.tornevo.core.model.CustomResponse;

import app.ui.callback.DoubtCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Reply of a doubt deletion: the list screen is told with setDoubtsLoading(false). */
public class DeleteDoubtCallback implements Callback<CustomResponse> {
    public final DoubtCallback view;
    public final DoubtsViewModel viewModel;

    public DeleteDoubtCallback(DoubtCallback view, DoubtsViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<CustomResponse> call, Response<CustomResponse> response) {
        // A 2xx reply without a body also counts as an error and reaches handleError with that 2xx
        // code.
        if (response.isSuccessful() && response.body() != null) {
            view.setDoubtsLoading(false);
        } else {
            viewModel.handleError(view, response.code());
        }
    }

    @Override
    public void onFailure(Call<CustomResponse> call, Throwable t) {
        // A transport failure has no HTTP code, so it is reported as 500.
        viewModel.handleError(view, 500);
    }
}
