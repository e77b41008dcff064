/*
 * Lists a course's quizzes with pull-to-refresh. onViewCreated reads the course id from the
 * arguments and asks QuizViewModel2's API for the quizzes; the call is enqueued with a
 * CourseQuizCallback that holds this fragment. Results come back through showQuizHistory, which
 * switches between the empty-state layout and the RecyclerView and builds a new QuizAdapter for
 * each result. loadData repeats the same request for refresh. The adapter and callback hooks act
 * on a chosen quiz in three ways: they store it as JSON in shared preferences, open the
 * "Attempted" screen, or swap this list's parent container for a QuizFragment.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CourseQuizCallback;
import app.callbacks.QuizViewModel2;
import app.databinding.QuizBinding;
import app.layouts.EmptyStateBinding;
import app.ui.adapters.QuizAdapter;
import app.ui.callback.QuizCallback;
import app.ui.callback.QuizTitleCallback;
import app.util.AppUtils;
import com.tornevo.core.model.QuizExam;
import com.tornevo.core.model.QuizTitleModel;
import com.msstudy.guru.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Needs an arguments bundle with a "courseid" string, since onViewCreated calls requireArguments.
 * Network results and item events come back through the interfaces it implements.
 */
public final class CourseQuizFragment extends BaseFragment implements QuizCallback, QuizTitleCallback, QuizAdapter.QuizAdapterListener {

    /**
     * Set once in onViewCreated. loadData reads it, so a refresh must not run before the view is
     * created.
     */
    public String courseId;
    /**
     * Replaced by a new QuizAdapter on each non-empty result. It stays null until the first one
     * arrives.
     */
    public QuizAdapter adapter;
    /**
     * Built in onCreateView. showQuizHistory dereferences it, so results must not arrive before
     * the view exists.
     */
    public QuizBinding binding;
    public Map<Integer, View> viewCache;

    public CourseQuizFragment() {
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public void showQuizExams(List<? extends QuizExam> studyModelList) {
        throw new kotlin.NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's XML layout parameters are not applied during this
        // inflation.
        View rootView = inflater.inflate(R.layout.fragment_course_quiz, null, false);
        // missingId starts at the empty-state view. It switches to the list id only once the
        // empty-state view is found, so the exception names the first required child that is
        // absent.
        int missingId = R.id.no_data_layout;
        View noDataView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.no_data_layout);
        if (noDataView != null) {
            EmptyStateBinding noDataBinding = EmptyStateBinding.bind(noDataView);
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.quiz_list_recycler);
            if (recyclerView != null) {
                this.binding = new QuizBinding((LinearLayout) rootView, noDataBinding, recyclerView, 0);
                return this.binding.getRoot();
            } else {
                missingId = R.id.quiz_list_recycler;
            }
        }
        // getResourceName returns the "package:id/entry" form, so a missing list is reported with
        // its full id name.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException when no bundle was set. A missing key
        // becomes the string "null" through String.valueOf rather than a null reference.
        this.courseId = String.valueOf(requireArguments().getString("courseid"));
        // ViewModelProvider(this) scopes the view model to this fragment, so loadData gets back
        // this same instance.
        QuizViewModel2 quizViewModel = new ViewModelProvider(this).get(QuizViewModel2.class);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh)).setOnRefreshListener(new app.listeners.DispatchRefreshListener(this));
        String id = this.courseId;
        if (id == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("courseId");
            throw null;
        } else if (quizViewModel.isOnline()) {
            quizViewModel.api.getCourseQuizzes(id, quizViewModel.loginManager.getUserId()).enqueue(new CourseQuizCallback(this, quizViewModel));
        } else {
            quizViewModel.handleError(this, 1001);
        }
    }

    /** Asks for the course's quizzes again (pull to refresh, DispatchRefreshListener). */
    public void loadData() {
        // Unlike onViewCreated, this does not read the arguments again. It relies on courseId
        // already being set.
        QuizViewModel2 quizViewModel = new ViewModelProvider(this).get(QuizViewModel2.class);
        if (quizViewModel.isOnline()) {
            quizViewModel.api.getCourseQuizzes(courseId, quizViewModel.loginManager.getUserId()).enqueue(new CourseQuizCallback(this, quizViewModel));
        } else {
            quizViewModel.handleError(this, 1001);
        }
    }

    @Override
    public void showQuizTitles(List<? extends QuizTitleModel> quizTitles) {
        throw new kotlin.NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void showQuizTitle(QuizTitleModel quizTitleModel) {
        // The id must be non-null and parse as a decimal int, or an exception is thrown before any
        // screen opens. For example, id "42" leads to openScreen("Attempted", 5, 42).
        String id = quizTitleModel.getId();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(id, "quizTitleModel.id");
        openScreen("Attempted", 5, Integer.parseInt(id));
    }

    @Override
    public void showQuizHistory(List<? extends QuizTitleModel> quizHistoryModels) {
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) requireView().findViewById(R.id.swipe_refresh)).setRefreshing(false);
        // A null list and an empty list both take the empty-state path. That path shows "No
        // Quizzes" and hides the list.
        if (AppUtils.isNullOrEmptyList(quizHistoryModels)) {
            this.binding.noDataLayout.getRoot().setVisibility(View.VISIBLE);
            this.binding.quizListRecycler.setVisibility(View.GONE);
            this.binding.noDataLayout.noDataText.setText("No Quizzes");
            return;
        }
        this.binding.noDataLayout.getRoot().setVisibility(View.GONE);
        this.binding.quizListRecycler.setVisibility(View.VISIBLE);
        // A new adapter per result means a refresh replaces the shown items instead of appending
        // to them.
        QuizAdapter quizAdapter = new QuizAdapter(this, this);
        this.adapter = quizAdapter;
        quizAdapter.items.addAll(quizHistoryModels);
        // notify the adapter's observers that its data changed
        quizAdapter.notifyDataSetChanged();
        this.binding.quizListRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView recyclerView = this.binding.quizListRecycler;
        QuizAdapter quizAdapter2 = this.adapter;
        if (quizAdapter2 != null) {
            recyclerView.setAdapter(quizAdapter2);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public void onQuizTitleSelected(QuizTitleModel quizTitleModel) {
        // Gson serialises the quiz under "CURRENT_QUIZ_MODEL". apply updates the in-memory
        // preferences at once and writes to disk in the background.
        sharedPreferences.edit().putString("CURRENT_QUIZ_MODEL", new com.google.gson.Gson().toJson(quizTitleModel)).apply();
    }

    /** A quiz not yet attempted opens in this list's container. */
    @Override
    public void onItemClick(QuizTitleModel quizTitleModel) {
        // The root view's parent is cast to View, and its id serves as the container for replace.
        // The same id is also handed to the new QuizFragment.
        int id = ((View) requireView().getParent()).getId();
        app.navigation.FragmentNavigator.replace(requireActivity(), id, new QuizFragment(quizTitleModel, id, false), "QuizFragment");
    }
}
