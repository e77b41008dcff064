/*
 * Shows a test-series history list of quiz models by handing the inflated recycler, a load-more
 * scroll listener and a dispatch click listener to the inherited showList, whose result is the
 * fragment's view.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevo.core.model.QuizTestSeriesDataModel;

import app.databinding.ScrollListBinding;

/** LoadMoreScrollListener type 6, DispatchClickListener action 10. */
public class HistoryFragment extends TestSeriesListFragment<QuizTestSeriesDataModel> {
    public ScrollListBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScrollListBinding.inflate(inflater, container, false);
        return showList(binding.getRoot(), binding.recycler, new LoadMoreScrollListener(this), new DispatchClickListener(this));
    }
}
