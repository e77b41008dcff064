package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.databinding.PagedListBinding;
import app.ui.adapters.PagedListAdapter;
import androidx.lifecycle.ViewModelProvider;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import app.callbacks.TestSeriesViewModel;

/**
 * A list screen that LoadMoreScrollListener (type 4) pages on scroll; its content is not in the first
 * commit. recyclerList holds its items, recyclerAdapter the part shown;
 * pull to refresh reloads them (DispatchClickListener action 7).
 */
public class QuestionListFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public TestSeriesViewModel testSeriesViewModel;
    public QuizTestSeriesDataModel testSeriesModel;
    public String parentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
    }

    public PagedListBinding binding;
    public final PagedListAdapter recyclerAdapter = new PagedListAdapter();
    public List<Object> recyclerList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PagedListBinding.inflate(inflater, container, false);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.setAdapter(recyclerAdapter);
        binding.getRoot().getViewTreeObserver().addOnScrollChangedListener(new LoadMoreScrollListener(this));
        return binding.getRoot();
    }
}
