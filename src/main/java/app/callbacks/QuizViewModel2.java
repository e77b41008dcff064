package app.callbacks;

import android.app.Application;

import app.util.LoadingDialog;

/** The course-quiz list's view model: the signed-in user (loginManager) and the backend. */
public class QuizViewModel2 extends BaseViewModel {
    public LoadingDialog loginManager;

    public QuizViewModel2(Application application) {
        super(application);
        loginManager = session;
    }
}
