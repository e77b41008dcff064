/*
 * Screen contract that shows upcoming live courses or toggles an empty state.
 */
package app.ui.callback;

import com.tornevo.core.model.UpcomingLiveModel;

public interface LiveCoursesListener extends BaseCallback {
    void showNoData(boolean show);

    void showLiveCourses(UpcomingLiveModel upcomingLiveModel);
}
