package viewmodel;

import android.app.Application;

import com.tornevo.core.model.QuizAttemptRequestModel;

import app.callbacks.BaseViewModel;
import app.callbacks.ErrorHandler;
import app.callbacks.QuizSolutionCallback;
import app.callbacks.RankResponseCallback;
import app.course.ui.QuizFragment;
import app.course.ui.RankFragment;
import app.ui.callback.BaseCallback;

/**
 * Sends a finished quiz: the answers file goes to storage first (QuizObserver), then the attempt is
 * recorded on the server, which checks the answers and answers the result; also the solution of an
 * attempted quiz and the user's rank in it.
 */
public class QuizUploadViewModel extends BaseViewModel implements ErrorHandler {

    public QuizUploadViewModel(Application application) {
        super(application);
    }

    public boolean canUpload() {
        return isOnline();
    }

    public void requestAccess(BaseCallback callback, int code) {
        handleError(callback, code);
    }

    public void saveAttempt(int quizId, String fileKey, QuizFragment fragment) {
        QuizAttemptRequestModel request = new QuizAttemptRequestModel(session.getUserId(), String.valueOf(quizId), fileKey, fragment.quizViewModel.responses);
        api.saveQuizAttempt(request).enqueue(new QuizSolutionCallback(fragment, this));
    }

    public void fetchSolution(int quizId, QuizFragment fragment) {
        if (isOnline()) {
            fragment.hideLoading();
            api.getQuizSolution(String.valueOf(quizId), session.getUserId()).enqueue(new QuizSolutionCallback(fragment, this));
        } else {
            handleError(fragment, 1001);
        }
    }

    public void fetchRank(int quizId, RankFragment fragment) {
        if (isOnline()) {
            fragment.setLoading(true);
            api.getQuizRank(String.valueOf(quizId), session.getUserId()).enqueue(new RankResponseCallback(fragment, this));
        } else {
            handleError(fragment, 1001);
        }
    }
}
