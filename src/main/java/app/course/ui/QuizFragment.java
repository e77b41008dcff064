/*
 * Runs a quiz, and shows its checked result. In a new attempt, onViewCreated wires the buttons,
 * registers two QuizObservers on the view model and fetches the questions. showQuestions then sets
 * the first question, and the observer passes each current question to displayQuiz. displayQuiz
 * posts a DispatchRunnable that rebuilds the option buttons through adapter. The upload hooks
 * enable and disable the buttons. For an attempted quiz, only the solution is fetched, and
 * showSolution replaces the question layout with the score and every question's options.
 */
package app.course.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.QuizQuestionResponseModel;
import com.tornevo.core.model.QuizQuestionsModel;
import com.tornevo.core.model.QuizSolutionModel;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.TestOptionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callbacks.QuizViewModel;
import app.databinding.FragmentQuizBinding;
import app.navigation.FragmentNavigator;
import app.ui.adapters.TestOptionAdapter;
import app.ui.callback.QuizSolutionView;
import viewmodel.QuizUploadViewModel;

/**
 * Takes a quiz: one question at a time with its options; Next saves the answer and moves on, the
 * last answer finishes the quiz, and QuizObserver uploads the answers. The server's checked result
 * then shows as the score with the solution of every question; an attempted quiz opens on it.
 */
public class QuizFragment extends BaseFragment implements QuizSolutionView {
    public static final int NONE = 0;

    public FragmentQuizBinding binding;
    public QuizTitleModel quiz;
    /**
     * The container that the rank button replaces with RankFragment.
     */
    public int containerId;
    /**
     * Chooses between the solution path and the question flow in onViewCreated. showSolution sets
     * it to true.
     */
    public boolean attempted;
    public int quizId;
    public List<QuizQuestionsModel> questions = new ArrayList<>();
    public QuizQuestionsModel quizQuestions;
    public QuizViewModel quizViewModel;
    public QuizUploadViewModel uploadViewModel;
    public final OptionAdapter adapter = new OptionAdapter();
    public View itemView;

    /**
     * With this constructor quiz stays null, and onViewCreated reads quiz, so quiz must be set
     * before the view is created.
     */
    public QuizFragment() {
    }

    public QuizFragment(QuizTitleModel quiz, int containerId, boolean attempted) {
        this.quiz = quiz;
        this.containerId = containerId;
        this.attempted = attempted;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentQuizBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        quizId = Integer.parseInt(quiz.getId());
        binding.quizTitle.setText(quiz.getTitle());
        quizViewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        uploadViewModel = new ViewModelProvider(this).get(QuizUploadViewModel.class);
        // Each radio button's id is its option number, so the view model receives the chosen
        // option number. When nothing is checked it receives -1.
        binding.nextButton.setOnClickListener(v -> quizViewModel.saveAnswer(binding.optionGroup.getCheckedRadioButtonId(), questions));
        binding.submitButton.setOnClickListener(v -> quizViewModel.finishQuiz());
        binding.rankButton.setOnClickListener(v -> FragmentNavigator.replace(requireActivity(), containerId, new RankFragment(quizId), "RankFragment"));
        // An attempted quiz registers no observers, so the question flow never runs and only the
        // solution is shown.
        if (attempted) {
            uploadViewModel.fetchSolution(quizId, this);
        } else {
            // QuizObserver mode 0 reacts to the finished flag, and mode 1 reacts to each new
            // current question.
            quizViewModel.isFinished.observe(getViewLifecycleOwner(), new QuizObserver(this, 0));
            quizViewModel.currentQuestion.observe(getViewLifecycleOwner(), new QuizObserver(this, 1));
            quizViewModel.fetchQuestions(quizId, this);
        }
    }

    /** The quiz's questions arrived: the first one is shown. */
    public void showQuestions(List<QuizQuestionsModel> list) {
        // A null list is treated as empty.
        questions = list == null ? new ArrayList<>() : list;
        // The maximum is the question count, and displayQuiz sets progress to the question's
        // index. With 10 questions, the last one shows 9 of 10.
        binding.progressBar.setMax(questions.size());
        // With no questions, the loader is hidden and a toast is shown, and no current question is
        // ever set.
        if (questions.isEmpty()) {
            binding.loadingLayout.setVisibility(View.GONE);
            showToast(getString(R.string.no_quiz_available));
            return;
        }
        // The index is reset before the first question is set, so the view model's next steps
        // start from question 0.
        quizViewModel.questionIndex = 0;
        quizViewModel.currentQuestion.setValue(questions.get(0));
    }

    public void displayQuiz(QuizQuestionsModel model) {
        binding.questionText.setText(Html.fromHtml(model.getQuestion()));
        itemView = binding.optionGroup;
        // The option rebuild is posted to the group's message queue and runs on the UI thread.
        // indexOf returns the first equal entry, so equal models share the first one's position.
        itemView.post(new DispatchRunnable(this, questions.indexOf(model)));
        binding.progressBar.setProgress(questions.indexOf(model));
    }

    /** Shows a question's options, by its position, in the option group (run on the UI thread by DispatchRunnable). */
    public class OptionAdapter {
        /**
         * The check is cleared before the buttons are removed, so no stale id stays checked. Each
         * button's id is set to its option number, which is the value that Next reads.
         */
        public void update(int position, View itemView) {
            RadioGroup group = (RadioGroup) itemView;
            group.clearCheck();
            group.removeAllViews();
            for (TestOptionModel option : questions.get(position).getOptions()) {
                RadioButton button = new RadioButton(requireContext());
                button.setId(option.getOptionNumber());
                button.setText(Html.fromHtml(option.getOption()));
                group.addView(button);
            }
        }
    }

    public void onUploadStarted() {
        hideLoading();
        // Both buttons are turned off while the upload runs, so neither Next nor Submit can fire
        // again.
        binding.nextButton.setEnabled(false);
        binding.submitButton.setEnabled(false);
    }

    public void onUploadFailed() {
        showNoInternet();
        // Only Submit is turned back on, so the user can retry the upload. Next stays off.
        binding.submitButton.setEnabled(true);
        showToast(getString(R.string.quiz_upload_failed));
    }

    /** The checked attempt: the score, and each question with the right option and the one chosen. */
    public void showSolution(QuizSolutionModel solution) {
        // Does nothing when there is no solution or no binding.
        if (solution == null || binding == null) return;
        attempted = true;
        binding.loadingLayout.setVisibility(View.GONE);
        binding.questionLayout.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.VISIBLE);
        binding.scoreText.setText(getString(R.string.quiz_score, solution.getCorrect(), solution.getTotal(),
                solution.getCorrect(), solution.getIncorrect(), solution.getUnattempted()));
        // Cleared first so that repeated calls do not add a second copy of the solution.
        binding.solutionContainer.removeAllViews();
        for (QuizQuestionsModel question : solution.getQuestions()) {
            // Stays "-1" when no response matches the question. When several responses share a
            // qid, the last one wins.
            String selected = "-1";
            for (QuizQuestionResponseModel response : solution.getResponses()) {
                if (response.getQid().equals(question.getId())) selected = response.getSelected();
            }
            List<TestOptionModel> options = new ArrayList<>();
            for (TestOptionModel option : question.getOptions()) {
                // Each option is copied with a flag that is true only when its number equals the
                // chosen one. For example, selected "2" flags option number 2.
                options.add(new TestOptionModel(option.getOptionNumber(), option.getOption(), option.getOptionImage(),
                        String.valueOf(option.getOptionNumber()).equals(selected)));
            }
            TextView questionView = new TextView(requireContext());
            questionView.setText(Html.fromHtml(question.getQuestion()));
            binding.solutionContainer.addView(questionView);
            RecyclerView optionList = new RecyclerView(requireContext());
            optionList.setLayoutManager(new LinearLayoutManager(requireContext()));
            // The answer is parsed as an int and passed as the single correct option.
            optionList.setAdapter(new TestOptionAdapter(options, requireContext(), Collections.singletonList(Integer.parseInt(question.getAnswer()))));
            binding.solutionContainer.addView(optionList);
        }
    }
}
