package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.CourseItemsViewModel;

/** A list loaded page by page under a request key; pull to refresh starts again at page 0 (DispatchClickListener action 3). Its screen is the plain list of the page, loaded on open. */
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RefreshList list = new RefreshList(requireContext(), new DispatchClickListener(this));
        viewModel.items.observe(getViewLifecycleOwner(), items -> {
            isRefreshing = false;
            list.show(items);
        });
        viewModel.fetchPage(requestKey, offset);
        return list.root;
    }
}
