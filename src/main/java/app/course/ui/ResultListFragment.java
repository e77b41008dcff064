/*
 * Shows a test series' results as a paged list. It inflates ScrollListBinding and gives its root
 * and recycler to showList, which wraps them in a refresh layout, hooks up scroll paging and
 * starts the first load.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevo.core.model.TestSeriesModel;

import app.databinding.ScrollListBinding;

/** LoadMoreScrollListener type 3, DispatchClickListener action 6. */
public class ResultListFragment extends TestSeriesListFragment<TestSeriesModel> {
    public ScrollListBinding binding;
    /** -1: the whole series; else the one test whose results are shown. */
    public int testId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScrollListBinding.inflate(inflater, container, false);
        // showList returns the SwipeRefreshLayout that wraps the binding root, so that wrapper,
        // not the root, becomes this fragment's view.
        return showList(binding.getRoot(), binding.recycler, new LoadMoreScrollListener(this), new DispatchClickListener(this));
    }
}
