package app.course.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.FeedDataModel;

import java.util.List;

import app.callbacks.FeedViewModel;
import app.ui.callback.FeedCallback;

/** A course's feed; pull to refresh reloads it (DispatchClickListener action 0). Its screen is not in the first commit. */
public class FeedFragment extends BaseFragment implements FeedCallback {
    public static final int DEFAULT_VALUE = 0;
    public String courseId = "-1";
    public FeedViewModel feedViewModel;
    public List<FeedDataModel> feeds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedViewModel = new ViewModelProvider(this).get(FeedViewModel.class);
    }

    public void loadFeed() {
        feedViewModel.getFeed(courseId, this, true, 0);
    }

    @Override
    public void showFeeds(List<FeedDataModel> data) {
        feeds = data;
    }

    @Override
    public void showFeed(FeedDataModel feedDataModel) {
    }
}
