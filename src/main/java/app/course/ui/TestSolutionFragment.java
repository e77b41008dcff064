/*
 * Steps through a test's solutions one question at a time. The questions and solutions come either
 * from the constructor or, when testId is set, from TestSeriesViewModel, whose single JSON answer
 * is read into both lists. showFirst picks question 0 and its matching solution and fills the list
 * at the bottom. showQuestion draws the current question, its options with the right answer
 * marked, the written solution and the solution's video, and enables Previous and Next from
 * currentIndex. The ExoPlayer is created on the first video and released along with the view.
 */
package app.course.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.common.collect.Iterables;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.msstudy.guru.R;
import com.tornevo.core.model.TestQuestionModel;
import com.tornevo.core.model.TestQuestionSolutionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter.SolutionAdapter;
import app.callbacks.TestSeriesViewModel;
import app.ui.adapters.TestOptionAdapter;
import app.util.AppUtils;

/**
 * The solutions of a test, one question at a time: its options (the right one green, a wrong pick
 * red), the written solution and its video; Previous/Next and the video's fullscreen toggle are
 * PlayerControlClickListener. Below, every solution: a row opens it in full (SolutionAdapter).
 */
public class TestSolutionFragment extends BaseFragment {
    public List<TestQuestionModel> questions = new ArrayList<>();
    public List<TestQuestionSolutionModel> solutions = new ArrayList<>();
    /**
     * currentIndex, currentQuestion and currentSolution must move together, because showQuestion
     * reads currentSolution from this field and does not look it up from the question it is given.
     */
    public int currentIndex;
    public TestQuestionModel currentQuestion;
    public TestQuestionSolutionModel currentSolution;
    public boolean isFullscreen;
    public ImageView fullscreenButton;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public TextView questionText;
    public TextView solutionText;
    public RecyclerView optionList;
    public Button previousButton;
    public Button nextButton;
    public RecyclerView solutionList;
    /** A result's test whose questions and solutions this loads (opened from a result's "Solutions" row), else null. */
    public String testId;

    public TestSolutionFragment() {
    }

    /**
     * Both lists are kept as they are given and are shown in onViewCreated.
     */
    public TestSolutionFragment(List<TestQuestionModel> questions, List<TestQuestionSolutionModel> solutions) {
        this.questions = questions;
        this.solutions = solutions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test_solution, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerView = view.findViewById(R.id.solution_player);
        fullscreenButton = view.findViewById(R.id.fullscreen_button);
        questionText = view.findViewById(R.id.question_text);
        solutionText = view.findViewById(R.id.solution_text);
        optionList = view.findViewById(R.id.option_list);
        previousButton = view.findViewById(R.id.previous_button);
        nextButton = view.findViewById(R.id.next_button);
        optionList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The three buttons share one listener class, told apart by the numbers 0, 1 and 2.
        previousButton.setOnClickListener(new PlayerControlClickListener(this, 0));
        nextButton.setOnClickListener(new PlayerControlClickListener(this, 1));
        fullscreenButton.setOnClickListener(new PlayerControlClickListener(this, 2));
        solutionList = view.findViewById(R.id.solution_list);
        solutionList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // When testId is set, showFirst below still runs right away on the lists held now, then
        // runs again once the fetched lists arrive.
        if (testId != null) {
            new ViewModelProvider(this).get(TestSeriesViewModel.class).fetchTestQuestions(this, testId, data -> {
                // Without this check, requireView in showFirst would throw once the view is gone.
                if (getView() == null) return; // left before the answer
                // The same JSON is parsed twice, so each list gets the fields its own class
                // declares; fields missing from the JSON keep their defaults.
                questions = new Gson().fromJson(data, new TypeToken<List<TestQuestionModel>>() { }.getType());
                solutions = new Gson().fromJson(data, new TypeToken<List<TestQuestionSolutionModel>>() { }.getType());
                showFirst();
            });
        }
        showFirst();
    }

    /** The first question, and every solution in a list whose row opens it in full. */
    void showFirst() {
        // With no questions, the top part stays as it is, but the solution list below is still
        // set.
        if (!questions.isEmpty()) {
            currentIndex = 0;
            currentQuestion = questions.get(0);
            // The first solution matching the predicate is used. When none matches, an empty model
            // is used, so showQuestion can read its fields without a null check.
            currentSolution = (TestQuestionSolutionModel) Iterables.tryFind(solutions, new QuestionSolutionPredicate(currentQuestion, 1)).or(new TestQuestionSolutionModel());
            showQuestion(currentQuestion);
        }
        // The adapter is given the activity and the id of the container that holds this fragment's
        // view, along with every solution.
        solutionList.setAdapter(new SolutionAdapter(requireActivity(), ((ViewGroup) requireView().getParent()).getId(), solutions));
    }

    public void showQuestion(TestQuestionModel question) {
        questionText.setText(Html.fromHtml(question.getQuestion()));
        // A blank answer marks no option correct. An answer of "2" gives the list [2]. A
        // non-numeric answer makes parseInt throw NumberFormatException.
        List<Integer> correct = AppUtils.isNullOrEmptyText(currentSolution.getAnswer())
                ? Collections.emptyList() : Collections.singletonList(Integer.parseInt(currentSolution.getAnswer()));
        optionList.setAdapter(new TestOptionAdapter(question.getOptions(), requireContext(), correct));
        // A null solution shows empty text instead of reaching Html.fromHtml.
        solutionText.setText(currentSolution.getSolution() == null ? "" : Html.fromHtml(currentSolution.getSolution()));
        // With 5 questions, index 0 disables Previous and index 4 disables Next; a single question
        // disables both.
        previousButton.setEnabled(currentIndex > 0);
        nextButton.setEnabled(currentIndex < questions.size() - 1);
        boolean hasVideo = !AppUtils.isNullOrEmptyText(currentSolution.getVideo());
        playerView.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        fullscreenButton.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        if (hasVideo) {
            // The player is built once and reused; later questions only swap its media item.
            if (player == null) {
                player = new SimpleExoPlayer.Builder(requireContext()).build();
                playerView.setPlayer(player);
            }
            // The new item replaces the last video. Nothing calls play, so with ExoPlayer's
            // default playWhenReady of false the video waits for the user.
            player.setMediaItem(MediaItem.fromUri(currentSolution.getVideo()));
            player.prepare();
        } else if (player != null) {
            // stop, not release, keeps the player ready for a later question that has a video.
            player.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            // Releasing frees the player's resources, and setting it to null lets showQuestion
            // build a fresh player if the view is created again.
            player.release();
            player = null;
        }
    }
}
