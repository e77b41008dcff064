package app.callbacks;

import android.app.Application;

import app.ui.callback.RecordedUpcomingView;

/** View model of the recorded + upcoming classes of a course; its HTTP errors go through BaseViewModel.handleApiError. */
public class RecordedErrorHandler extends BaseViewModel {

    public RecordedErrorHandler(Application application) {
        super(application);
    }

    public void fetchRecordedUpcoming(RecordedUpcomingView view, String courseId) {
        api.getRecordedUpcoming(courseId, userSession.getUserId()).enqueue(new RecordedUpcomingCallback(this, view));
    }
}
