package app.ui.callback;

import com.tornevo.core.model.QuizTitleModel;

/** Gets the quiz of a video (VideoQuizViewModel.fetchVideoQuiz). */
public interface VideoQuizCallback extends BaseCallback {
    void openQuizAttempt(QuizTitleModel quizTitleModel);
}
