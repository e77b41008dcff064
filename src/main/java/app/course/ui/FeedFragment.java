/*
 * Shows a course's feed as a list of post titles, loaded page by page from FeedViewModel. The view
 * is the inflated list wrapped in a SwipeRefreshLayout made in code. onViewCreated requests the
 * first page; showFeeds then appends each page's titles, adds its size to the Paginator's count
 * and stops the refresh spinner. loadFeed starts again from offset 0 after emptying the adapter,
 * while isLoading and the Paginator carry the paging state between requests.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tornevo.core.model.FeedDataModel;

import java.util.List;

import app.callbacks.FeedViewModel;
import app.databinding.FeedListBinding;
import app.ui.adapters.PagedListAdapter;
import app.ui.callback.FeedCallback;

/**
 * The feed tab of a purchased course (arg "courseid"): its posts, the next page loaded when the list is
 * scrolled to its end (LoadMoreScrollListener type 0); pull to refresh reloads it (DispatchClickListener action 0).
 */
public class FeedFragment extends BaseFragment implements FeedCallback {
    public FeedListBinding binding;
    public FeedViewModel presenter;
    public final Paginator paginator = new Paginator();
    public final PagedListAdapter adapter = new PagedListAdapter();
    /**
     * Set before the first request. showFeeds leaves it true after an empty page, so it stays set
     * once the server returns no more posts.
     */
    public boolean isLoading;
    public String courseId;
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    /** The offset of the next page: the number of posts loaded. */
    public static final class Paginator {
        public int loaded;

        /**
         * The offset is a post count, not a page number: after two pages of 10 posts, the next
         * request starts at 20.
         */
        public int currentPage() {
            return loaded;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FeedListBinding.inflate(inflater, container, false);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.setAdapter(adapter);
        // The listener is attached to the view tree of the list's root, so it fires on any scroll
        // change in that tree.
        binding.getRoot().getViewTreeObserver().addOnScrollChangedListener(new LoadMoreScrollListener(this));
        swipeRefresh = new androidx.swiperefreshlayout.widget.SwipeRefreshLayout(inflater.getContext());
        swipeRefresh.addView(binding.getRoot());
        swipeRefresh.setOnRefreshListener(new DispatchClickListener(this));
        return swipeRefresh;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument bundle or a missing key both give "-1".
        courseId = getArguments() == null ? "-1" : getArguments().getString("courseid", "-1");
        presenter = new ViewModelProvider(this).get(FeedViewModel.class);
        isLoading = true;
        presenter.loadPage(this, paginator.currentPage());
    }

    public void loadFeed() {
        // The items are cleared and the count reset before the request, so the reply fills an
        // empty list that starts at offset 0.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        paginator.loaded = 0;
        presenter.loadPage(this, 0);
    }

    @Override
    public void showFeeds(List<FeedDataModel> data) {
        List<String> titles = new java.util.ArrayList<>();
        for (FeedDataModel feed : data) titles.add(feed.getTitle());
        swipeRefresh.setRefreshing(false);
        adapter.addItems(titles);
        // The count grows by the number of posts received, e.g. from 0 to 15 after a first page of
        // 15, and that becomes the next offset.
        paginator.loaded += data.size();
        isLoading = data.isEmpty();
    }

    @Override
    public void showFeed(FeedDataModel feedDataModel) {
    }
}
