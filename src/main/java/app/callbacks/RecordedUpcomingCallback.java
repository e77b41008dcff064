package app.callbacks;

import com.tornevo.core.model.RecordedUpcomingResponseModel;

import app.course.ui.RecordedUpcomingFragment;
import app.ui.callback.RecordedUpcomingView;

public class RecordedUpcomingCallback implements tk.b_2<RecordedUpcomingResponseModel> {

    public final RecordedErrorHandler errorHandler;
    public final RecordedUpcomingView view;

    public RecordedUpcomingCallback(RecordedErrorHandler errorHandler, RecordedUpcomingView view) {
        this.errorHandler = errorHandler;
        this.view = view;
    }


    @Override
    public void a(tk.a_2<RecordedUpcomingResponseModel> call, tk.p_2<RecordedUpcomingResponseModel> response) {
        ((RecordedUpcomingFragment) view).setLoading(false);
        if (response.a()) {
            ((RecordedUpcomingFragment) view).showData(response.b.getRecordedUpcomingDataModel());
        } else {
            // Server errors go to the handler. Network failures only show the fragment's own error
            // state.
            errorHandler.handleApiError(view, response.a.t);
        }
    }

    @Override
    public void b(tk.a_2<RecordedUpcomingResponseModel> call, Throwable t) {
        ((RecordedUpcomingFragment) view).setLoading(false);
        ((RecordedUpcomingFragment) view).showError(true);
    }
}
