/*
 * Shows a test's subjective questions. Its model is a QuizTestSeriesDataModel, which open in
 * TestSeriesListFragment builds from the tapped row, and its list is set up by showList.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevo.core.model.QuizTestSeriesDataModel;

import app.databinding.PagedListBinding;

/** LoadMoreScrollListener type 5, DispatchClickListener action 9. */
public class SubjectiveQuestionFragment extends TestSeriesListFragment<QuizTestSeriesDataModel> {
    public PagedListBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PagedListBinding.inflate(inflater, container, false);
        // showList starts the first load itself and returns the refresh wrapper, which becomes
        // this fragment's view.
        return showList(binding.getRoot(), binding.recycler, new LoadMoreScrollListener(this), new DispatchClickListener(this));
    }
}
