/*
 * Shows a test series' subjective tests. It inflates PagedListBinding and gives its root and
 * recycler to showList, which wraps them for pull to refresh, pages on scroll and loads right
 * away.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevo.core.model.TestSeriesModel;

import app.databinding.PagedListBinding;

/** LoadMoreScrollListener type 2, DispatchClickListener action 5. */
public class SubjectiveListFragment extends TestSeriesListFragment<TestSeriesModel> {
    public PagedListBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PagedListBinding.inflate(inflater, container, false);
        // The fragment's view is the refresh layout that showList returns, not binding.getRoot().
        return showList(binding.getRoot(), binding.recycler, new LoadMoreScrollListener(this), new DispatchClickListener(this));
    }
}
