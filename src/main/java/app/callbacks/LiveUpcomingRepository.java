package app.callbacks;

import android.app.Application;

import app.ui.callback.UpcomingLiveCallback;

/** The live and upcoming classes' requests; their errors reach the screen through handleError. */
public class LiveUpcomingRepository extends BaseViewModel {

    public LiveUpcomingRepository(Application application) {
        super(application);
    }

    /** The live and upcoming classes of every course (courseid -1), for the home's special classes (LiveUpcomingCallback). */
    public void getLiveUpcoming(UpcomingLiveCallback view) {
        params.clear();
        params.put("start", "-1");
        params.put("courseid", "-1");
        apiService.getLiveUpcomingCourseClasses(params).enqueue(new LiveUpcomingCallback(this, view));
    }
}
