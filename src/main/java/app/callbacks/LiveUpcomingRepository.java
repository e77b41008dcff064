package app.callbacks;

import android.app.Application;

/** The live and upcoming classes' requests; their errors reach the screen through handleError. */
public class LiveUpcomingRepository extends BaseViewModel {

    public LiveUpcomingRepository(Application application) {
        super(application);
    }
}
