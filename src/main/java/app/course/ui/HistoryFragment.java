package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ScrollListBinding;
import app.ui.adapters.PagedListAdapter;

/**
 * A list screen that LoadMoreScrollListener (type 6) pages on scroll; its content is not in the first
 * commit. recyclerList holds its items, recyclerAdapter the part shown.
 */
public class HistoryFragment extends BaseFragment {
    public ScrollListBinding binding;
    public final PagedListAdapter recyclerAdapter = new PagedListAdapter();
    public List<Object> recyclerList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScrollListBinding.inflate(inflater, container, false);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.setAdapter(recyclerAdapter);
        binding.getRoot().getViewTreeObserver().addOnScrollChangedListener(new LoadMoreScrollListener(this));
        return binding.getRoot();
    }
}
