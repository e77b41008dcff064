/*
 * Hosts a course's item list in a RecyclerView under a pull to refresh. The view model's items
 * LiveData drives the adapter, and each subclass supplies the refresh listener that decides what
 * to fetch. That listener runs once when the view is created, so opening a tab and pulling it take
 * the same path.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.callbacks.CourseItemsViewModel;
import app.ui.adapters.FolderAdapter;
import com.msstudy.guru.R;

/**
 * Base of a course's content tabs (the "courseid" argument): the list that viewModel loads, under a pull to refresh
 * whose dispatcher (DispatchRefreshListener) reloads it; opening the tab loads it the same way.
 */
public abstract class CourseItemsFragment extends BaseFragment {
    /**
     * Null when the fragment has no arguments or no "courseid" entry; subclasses pass it straight
     * into their fetches.
     */
    public String courseId;
    public CourseItemsViewModel viewModel;
    /**
     * Created with the fragment rather than the view, so subclasses can configure it in onCreate
     * and it keeps its items across view re-creation.
     */
    public FolderAdapter adapter = new FolderAdapter(new ArrayList<>());
    public SwipeRefreshLayout swipeRefresh;

    /** The tab's pull to refresh: its DispatchRefreshListener. */
    public abstract SwipeRefreshLayout.OnRefreshListener refreshListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so each tab has its own items.
        viewModel = new ViewModelProvider(this).get(CourseItemsViewModel.class);
        courseId = getArguments() == null ? null : getArguments().getString("courseid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_courses, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // Bound to the view's lifecycle so the observer goes away with the view. Each emission
        // stops the spinner and replaces the adapter's items entirely.
        viewModel.items.observe(getViewLifecycleOwner(), items -> {
            swipeRefresh.setRefreshing(false);
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
        });
        SwipeRefreshLayout.OnRefreshListener refresh = refreshListener();
        swipeRefresh.setOnRefreshListener(refresh);
        // Calling the listener directly makes the first load follow the same path as a pull.
        refresh.onRefresh();
    }
}
