package app.callbacks;

import android.app.Application;

import app.ui.callback.QuizTitleCallback;

/**
 * The quiz lists' and quiz player's view model: the quiz titles of an exam or the latest ones, page
 * by page, the questions of a quiz, and (from QuizViewModel3) the answers given while it is taken.
 */
public class QuizViewModel extends QuizViewModel3 {

    public QuizViewModel(Application application) {
        super(application);
    }

    /** The latest quizzes of every exam, from the given offset (the number of titles already shown). */
    public void fetchLatest(int offset, QuizTitleCallback callback) {
        fetchByExam(offset, "-1", callback);
    }

    public void fetchByExam(int offset, String exam, QuizTitleCallback callback) {
        if (isOnline()) {
            api.getQuizTitles(offset, exam, session.getUserId()).enqueue(new QuizTitlesCallback(callback, this));
        } else {
            handleError(callback, 1001);
        }
    }

    public void fetchQuestions(int quizId, app.course.ui.QuizFragment fragment) {
        if (isOnline()) {
            fragment.hideLoading();
            api.getQuizQuestions(String.valueOf(quizId)).enqueue(new QuizQuestionsCallback(fragment, this));
        } else {
            handleError(fragment, 1001);
        }
    }
}
