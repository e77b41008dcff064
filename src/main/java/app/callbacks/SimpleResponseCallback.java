/*
 * Handles the reply to a doubt request: a 2xx reply with a body calls setDoubtsLoading(true) on
 * the listener, and anything else goes to the view model's handleError.
 */
package app.callbacks;

import com.tornevo.core.model.CustomResponse;

import app.ui.callback.DoubtCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SimpleResponseCallback implements Callback<CustomResponse> {

    public final DoubtCallback listener;
    public final DoubtsViewModel errorHandler;

    public SimpleResponseCallback(final DoubtCallback listener, final DoubtsViewModel errorHandler) {
        this.listener = listener;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onResponse(final Call<CustomResponse> call, final Response<CustomResponse> response) {
        if (response.isSuccessful() && response.raw().code() < 300 && response.body() != null) {
            listener.setDoubtsLoading(true);
        } else {
            // A non-2xx code or an empty body is passed on with its HTTP code; network failures
            // below are treated as 500.
            errorHandler.handleError(listener, response.raw().code());
        }
    }

    @Override
    public void onFailure(final Call<CustomResponse> call, final Throwable t) {
        errorHandler.handleError(listener, 500);
    }
}
