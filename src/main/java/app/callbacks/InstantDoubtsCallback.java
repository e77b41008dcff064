/*
 * Delivers the answer to an instant doubt to the view. showNoInternet runs first, a 2xx response
 * passes the body's data to showDoubtAnswer, and any other status passes null. Only a network
 * failure also reaches the error handler, with code 500.
 */
package app.callbacks;

import com.tornevo.core.model.InstantDoubtsAnswerResponse;

public final class InstantDoubtsCallback implements retrofit2.Callback<InstantDoubtsAnswerResponse> {
    public final InstantDoubtsErrorHandler errorHandler;
    public final app.ui.callback.InstantDoubtsCallback view;

    public InstantDoubtsCallback(app.ui.callback.InstantDoubtsCallback view, InstantDoubtsErrorHandler errorHandler) {
        this.view = view;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onResponse(retrofit2.Call<InstantDoubtsAnswerResponse> call, retrofit2.Response<InstantDoubtsAnswerResponse> response) {
        view.showNoInternet();
        if (response.isSuccessful() && response.code() < 300) {
            view.showDoubtAnswer(response.body().getData());
            return;
        }
        // Non-2xx statuses end here without the error handler, so the view sees only a null
        // answer.
        view.showDoubtAnswer(null);
    }

    @Override
    public void onFailure(retrofit2.Call<InstantDoubtsAnswerResponse> call, Throwable t) {
        view.showNoInternet();
        view.showDoubtAnswer(null);
        errorHandler.handleError(view, 500);
    }
}
