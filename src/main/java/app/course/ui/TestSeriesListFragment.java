package app.course.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.TestSeriesViewModel;
import app.ui.adapters.PagedListAdapter;

/**
 * A test series' list screen that LoadMoreScrollListener pages on scroll and a DispatchClickListener refresh
 * reloads; its content is not in the first commit. recyclerList holds its items, recyclerAdapter the part shown.
 */
public abstract class TestSeriesListFragment<M> extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public TestSeriesViewModel testSeriesViewModel;
    public M testSeriesModel;
    public String parentId;
    public final PagedListAdapter recyclerAdapter = new PagedListAdapter();
    public List<Object> recyclerList = new ArrayList<>();
    public boolean isLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
    }

    /** The screen's root, its list shown on recycler and paged by the scroll listener. */
    View showList(View root, RecyclerView recycler, LoadMoreScrollListener pager) {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(recyclerAdapter);
        root.getViewTreeObserver().addOnScrollChangedListener(pager);
        return root;
    }
}
