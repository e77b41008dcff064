package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CourseQuizCallback;
import app.callbacks.QuizViewModel2;
import app.databinding.QuizBinding;
import app.databinding.common.EmptyStateBinding;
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
 * Lists a course's quizzes. Data arrives only through showQuizHistory; showQuizExams and
 * showQuizTitles throw if they are ever called.
 */
public final class CourseQuizFragment extends BaseFragment implements QuizCallback, QuizTitleCallback, QuizAdapter.QuizAdapterListener {

    public String courseId;
    public QuizAdapter adapter;
    public QuizBinding binding;
    public Map<Integer, View> viewCache;

    public CourseQuizFragment() {
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public void showQuizExams(List<? extends QuizExam> studyModelList) {
        throw new ej.d_2("An operation is not implemented: Not yet implemented");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        l4.d_2.o(inflater, "inflater");
        // Inflated with no parent and without attaching, so the root LinearLayout becomes the
        // binding root returned to the framework.
        View inflate = inflater.inflate(R.layout.fragment_course_quiz, null, false);
        // Holds the id of the first required view not found, so the thrown message names the
        // missing one. It starts at no_data_layout and switches to quiz_list_recycler only when
        // the empty-state view exists but the list does not.
        int i = R.id_2.no_data_layout;
        View noDataView = e.e_2.c(inflate, R.id_2.no_data_layout);
        if (noDataView != null) {
            EmptyStateBinding noDataBinding = EmptyStateBinding.bind(noDataView);
            RecyclerView recyclerView = (RecyclerView) e.e_2.c(inflate, R.id_2.quiz_list_recycler);
            if (recyclerView != null) {
                this.binding = new QuizBinding((LinearLayout) inflate, noDataBinding, recyclerView, 0);
                LinearLayout root = this.binding.getRoot();
                l4.d_2.n(root, "binding.root");
                return root;
            } else {
                i = R.id_2.quiz_list_recycler;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied with the view so cached views do not outlive it.
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        l4.d_2.o(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment was created without arguments.
        this.courseId = String.valueOf(requireArguments().getString("courseid"));
        ViewModel viewModel = new ViewModelProvider(this).get(QuizViewModel2.class);
        l4.d_2.n(viewModel, "ViewModelProvider(this)[…uizViewModel::class.java]");
        QuizViewModel2 quizViewModel = (QuizViewModel2) viewModel;
        String str = this.courseId;
        if (str == null) {
            l4.d_2.B("courseId");
            throw null;
        } else if (quizViewModel.isOnline()) {
            quizViewModel.api.getCourseQuizzes(str, quizViewModel.loginManager.getUserId()).D(new CourseQuizCallback(this, quizViewModel));
        } else {
            quizViewModel.handleError(this, 1001);
        }
    }

    @Override
    public void showQuizTitles(List<? extends QuizTitleModel> quizTitles) {
        throw new ej.d_2("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void showQuizTitle(QuizTitleModel quizTitleModel) {
        String id = quizTitleModel.getId();
        l4.d_2.n(id, "quizTitleModel.id");
        // The id must be numeric text, or parseInt throws NumberFormatException.
        openQuiz("Attempted", 5, Integer.parseInt(id));
    }

    @Override
    public void showQuizHistory(List<? extends QuizTitleModel> quizHistoryModels) {
        // A null or empty list shows the empty state with "No Quizzes" and hides the list.
        if (AppUtils.isNullOrEmptyList(quizHistoryModels)) {
            this.binding.noDataLayout.getRoot().setVisibility(View.VISIBLE);
            this.binding.quizListRecycler.setVisibility(View.GONE);
            ((TextView) this.binding.noDataLayout.messageView).setText("No Quizzes");
            return;
        }
        this.binding.noDataLayout.getRoot().setVisibility(View.GONE);
        this.binding.quizListRecycler.setVisibility(View.VISIBLE);
        // A new adapter is built on every call, so a later result replaces the shown list rather
        // than appending to it.
        QuizAdapter quizAdapter = new QuizAdapter(this, this);
        this.adapter = quizAdapter;
        quizAdapter.quizTitles.addAll(quizHistoryModels);
        // notify the adapter's observers that its data changed
        quizAdapter.a_5.b();
        this.binding.quizListRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView recyclerView = this.binding.quizListRecycler;
        QuizAdapter quizAdapter2 = this.adapter;
        if (quizAdapter2 != null) {
            recyclerView.setAdapter(quizAdapter2);
        } else {
            l4.d_2.B("adapter");
            throw null;
        }
    }

    @Override
    public void onQuizTitleSelected(QuizTitleModel quizTitleModel) {
        // The selected quiz is stored serialized under CURRENT_QUIZ_MODEL. apply() writes
        // asynchronously, so a reader right after may still see the old value.
        sharedPreferences.edit().putString("CURRENT_QUIZ_MODEL", new ie.i_2().h(quizTitleModel)).apply();
    }

    @Override
    public void onQuizSelected(QuizTitleModel quizTitleModel) {
    }
}
