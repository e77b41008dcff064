/*
 * Shows upcoming live data, live upcoming recorded data and a single live record, each through its
 * own model type, plus a loading flag.
 */
package app.ui.callback;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.LiveUpcomingRecordedModel;
import com.tornevo.core.model.UpcomingLiveModel;

public interface UpcomingLiveCallback extends BaseCallback {
    void showUpcomingLive(UpcomingLiveModel data);

    void showLiveUpcoming(LiveUpcomingRecordedModel data);

    void showLiveRecord(AllRecordModel data);

    void setLiveLoading(boolean loading);
}
