/*
 * Loads recorded and upcoming data into a RecordedUpcomingFragment, the type that view is cast to.
 * Loading is switched off first on every outcome. A successful response shows the body's data
 * model, an error status goes to handleApiError with its code, and a network failure shows the
 * fragment's error state without the error handler.
 */
package app.callbacks;

import com.tornevo.core.model.RecordedUpcomingResponseModel;

import app.course.ui.RecordedUpcomingFragment;
import app.ui.callback.RecordedUpcomingView;

public class RecordedUpcomingCallback implements retrofit2.Callback<RecordedUpcomingResponseModel> {

    public final RecordedErrorHandler errorHandler;
    public final RecordedUpcomingView view;

    public RecordedUpcomingCallback(RecordedErrorHandler errorHandler, RecordedUpcomingView view) {
        this.errorHandler = errorHandler;
        this.view = view;
    }


    @Override
    public void onResponse(retrofit2.Call<RecordedUpcomingResponseModel> call, retrofit2.Response<RecordedUpcomingResponseModel> response) {
        ((RecordedUpcomingFragment) view).setLoading(false);
        if (response.isSuccessful()) {
            ((RecordedUpcomingFragment) view).showData(response.body().getRecordedUpcomingDataModel());
        } else {
            errorHandler.handleApiError(view, response.code());
        }
    }

    @Override
    public void onFailure(retrofit2.Call<RecordedUpcomingResponseModel> call, Throwable t) {
        ((RecordedUpcomingFragment) view).setLoading(false);
        ((RecordedUpcomingFragment) view).showError(true);
    }
}
