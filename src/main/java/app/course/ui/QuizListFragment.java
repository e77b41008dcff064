/*
 * Lists quiz titles for one exam name and loads them in pages. onViewCreated fetches the first
 * page from QuizViewModel, using fetchLatest for "latest" and fetchByExam otherwise. Reaching the
 * bottom appends a null loading row and requests the next page, starting at the current item
 * count. The view model answers through the QuizTitleCallback methods, which drop the loading row,
 * append the results and switch between the list and the empty state. isLoadingMore links the
 * scroll listener to those callbacks, so scrolling issues only one page request at a time.
 */
package app.course.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.model.QuizExam;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.QuizTitlesResponseModel;
import com.google.gson.Gson;
import com.msstudy.guru.R;

import java.util.List;

import app.layouts.EmptyStateBinding;
import app.callbacks.QuizViewModel;
import app.databinding.QuizBinding;
import app.navigation.FragmentNavigator;
import app.ui.adapters.QuizAdapter;
import app.ui.callback.QuizTitleCallback;
import app.util.AppUtils;

public class QuizListFragment extends BaseFragment implements QuizTitleCallback, QuizAdapter.QuizAdapterListener {
    public QuizBinding binding;
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public QuizAdapter quizAdapter;
    public QuizViewModel quizViewModel;
    public Activity activity;
    public String examName;
    public QuizListFragment listFragment;
    /**
     * Set when the loading row is added, and cleared when a result callback removes that row.
     */
    public boolean isLoadingMore = false;
    /**
     * -1 means no container was given, and onItemClick then uses R.id.dq_fragment_container.
     */
    public int containerId = -1;

    public QuizListFragment() {
    }

    public QuizListFragment(String examName, QuizViewModel quizViewModel, int containerId) {
        this.examName = examName;
        this.quizViewModel = null;
        // The view model is obtained in onViewCreated.
        this.containerId = containerId;
    }

    public static QuizListFragment newInstance(String examName, QuizTitlesResponseModel quizTitlesResponseModel) {
        QuizListFragment quizListFragment = new QuizListFragment();
        Bundle args = new Bundle();
        args.putString("exam", examName);
        args.putSerializable("serialize", null);
        quizListFragment.setArguments(args);
        // Also stored under "exam" in the arguments; onViewCreated rereads that value, so it
        // survives recreation.
        quizListFragment.examName = examName;
        return quizListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_list, null, false);
        int missingId = R.id.no_data_layout;
        View noDataView = ViewBindings.findChildViewById(view, R.id.no_data_layout);
        if (noDataView != null) {
            EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(noDataView);
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.quiz_list_recycler);
            if (recyclerView != null) {
                binding = new QuizBinding((LinearLayout) view, emptyStateBinding, recyclerView, 2);
                return binding.getRoot();
            }
            // Reached only when the empty-state view exists but the recycler does not, so the
            // error names the recycler.
            missingId = R.id.quiz_list_recycler;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // The scroll listener below is an anonymous class, where this would mean the listener
        // itself, so it passes listFragment instead.
        listFragment = this;
        quizViewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        quizAdapter = new QuizAdapter(listFragment, this);
        binding.quizListRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.quizListRecycler.setAdapter(quizAdapter);

        if (getArguments() != null) examName = getArguments().getString("exam");
        // With no exam name, nothing is fetched and the scroll listener never loads more.
        if(examName != null) {
            if (examName.equalsIgnoreCase("latest")) {
                quizViewModel.fetchLatest(0, this);
            } else {
                quizViewModel.fetchByExam(0, examName, this);
            }
        }
        binding.quizListRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (AppUtils.isRecyclerAtBottom(binding.quizListRecycler) && !isLoadingMore && examName != null) {
                    // A null item shows the loading row at the end of the list
                    quizAdapter.items.add(null);
                    // The next page's offset is the count of real items: with 20 quizzes, the null
                    // row makes the count 21, so the request starts at 20.
                    quizAdapter.notifyItemInserted(quizAdapter.getItemCount() - 1);
                    isLoadingMore = true;
                    if (examName.equalsIgnoreCase("Latest")) {
                        quizViewModel.fetchLatest(quizAdapter.getItemCount() - 1, listFragment);
                    } else {
                        quizViewModel.fetchByExam(quizAdapter.getItemCount() - 1, examName, listFragment);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        // Pull to refresh shows the latest first page again (DispatchClickListener action 8) in place of the list.
        refreshLayout = view.findViewById(R.id.quiz_refresh);
        DispatchClickListener reload = new DispatchClickListener(this);
        refreshLayout.setOnRefreshListener(() -> {
            quizAdapter.items.clear();
            quizAdapter.notifyDataSetChanged();
            reload.onRefresh();
        });


    }

    @Override
    public void showQuizExams(List<? extends QuizExam> quizExams) {

    }

    @Override
    public void showQuizTitles(List<? extends QuizTitleModel> quizTitleList) {
        // Stops the pull-to-refresh spinner, whichever request produced this result.
        refreshLayout.setRefreshing(false);
        // During a page load the loading row is still counted, so an empty further page never
        // hides a list that is already shown.
        showEmptyState(AppUtils.isNullOrEmptyList(quizTitleList) && quizAdapter.getItemCount() == 0);
        if(isLoadingMore) {
            List<QuizTitleModel> items = quizAdapter.items;
            // The loading row is the last item. After removal the size equals its old index: 21
            // rows become 20, and row 20 is reported removed.
            items.remove(items.size() - 1);
            quizAdapter.notifyItemRemoved(quizAdapter.items.size());
            isLoadingMore = false;
        }
        if(quizTitleList != null) {
            quizAdapter.items.addAll(quizTitleList);
            quizAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showQuizHistory(List<? extends QuizTitleModel> list) {
        // Same handling as showQuizTitles, except that the refresh spinner is not stopped.
        showEmptyState(AppUtils.isNullOrEmptyList(list) && quizAdapter.getItemCount() == 0);
        if(isLoadingMore) {
            List<QuizTitleModel> items = quizAdapter.items;
            items.remove(items.size() - 1);
            quizAdapter.notifyItemRemoved(quizAdapter.items.size());
            isLoadingMore = false;
        }
        quizAdapter.items.addAll(list);
        quizAdapter.notifyDataSetChanged();
    }

    @Override
    public void showQuizTitle(QuizTitleModel quizTitle) {
        // The id must be a decimal integer string, or parseInt throws NumberFormatException.
        openScreen("Attempted", 5, Integer.parseInt(quizTitle.getId()));
    }

    public void showEmptyState(boolean isEmpty) {
        binding.quizListRecycler.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        binding.noDataLayout.getRoot().setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // The text is set on every call, whether the empty view is being shown or hidden.
        binding.noDataLayout.noDataText.setText(AppUtils.getStringResource(R.string.no_quiz_available));
    }

    @Override
    public void onItemClick(QuizTitleModel quizTitle) {
        int id = containerId == -1 ? R.id.dq_fragment_container : containerId;
        // The chosen container id is also handed to QuizFragment.
        FragmentNavigator.replace(activity, id, new QuizFragment(quizTitle, id, false), "QuizFragment");
    }


    @Override
    public void onQuizTitleSelected(QuizTitleModel quizTitleModel) {
        // Stores the selected quiz as JSON under CURRENT_QUIZ_MODEL, replacing any previous
        // selection.
        sharedPreferences.edit().putString("CURRENT_QUIZ_MODEL", new Gson().toJson(quizTitleModel)).apply();
    }
}
