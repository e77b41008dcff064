package app.course.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.CourseItemsViewModel;

/** A list loaded page by page under a request key; pull to refresh starts again at page 0 (DispatchClickListener action 3). Its screen is not in the first commit. */
public class PagedListFragment extends BaseFragment {
    public String requestKey;
    public int offset;
    public boolean isRefreshing;
    public CourseItemsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CourseItemsViewModel.class);
    }
}
