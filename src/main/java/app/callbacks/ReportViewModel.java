package app.callbacks;

import android.app.Application;

/** Reports an item (a question, a video, ...) with the user's message. */
public class ReportViewModel extends BaseViewModel {

    public ReportViewModel(Application application) {
        super(application);
    }

    public void report(String type, String itemId, String message) {
        if (isOnline()) {
            api.reportContent(session.getUserId(), type, itemId, message).enqueue(new ReportCallback(this));
        }
    }
}
