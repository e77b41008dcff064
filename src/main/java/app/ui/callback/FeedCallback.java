/*
 * Shows feed entries either as a whole list or one at a time.
 */
package app.ui.callback;

import com.tornevo.core.model.FeedDataModel;

import java.util.List;

public interface FeedCallback extends BaseCallback {
    void showFeeds(List<FeedDataModel> data);

    void showFeed(FeedDataModel feedDataModel);
}
