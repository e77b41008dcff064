/*
 * Reports the result of a doubt request to a DoubtCallback view. showNoInternet runs first on
 * every outcome; a success marks the doubt list as not empty, and any other status or a network
 * failure goes to the DoubtsViewModel's handleError, the failure as code 500.
 */
package app.callbacks;

import com.tornevo.core.model.CustomResponse;

import app.ui.callback.DoubtCallback;

public final class CustomResponseCallback implements retrofit2.Callback<CustomResponse> {
    public final DoubtsViewModel errorHandler;
    public final DoubtCallback view;

    public CustomResponseCallback(DoubtCallback view, DoubtsViewModel errorHandler) {
        this.view = view;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onResponse(retrofit2.Call<CustomResponse> call, retrofit2.Response<CustomResponse> response) {
        view.showNoInternet();
        if (response.isSuccessful()) {
            view.setDoubtsEmpty(false);
        } else {
            errorHandler.handleError(view, response.code());
        }
    }

    @Override
    public void onFailure(retrofit2.Call<CustomResponse> call, Throwable t) {
        view.showNoInternet();
        errorHandler.handleError(view, 500);
    }
}
