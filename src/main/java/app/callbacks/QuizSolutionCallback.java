package app.callbacks;

import app.course.ui.BaseFragment;
import app.course.ui.QuizFragment;
import app.ui.callback.QuizSolutionView;
import com.tornevo.core.model.QuizSolutionModel;
import com.tornevo.core.model.QuizSolutionResponseModel;

public final class QuizSolutionCallback implements tk.b_2<QuizSolutionResponseModel> {
    public final ErrorHandler errorHandler;
    public final QuizSolutionView view;

    public QuizSolutionCallback(QuizSolutionView view, ErrorHandler errorHandler) {
        this.view = view;
        this.errorHandler = errorHandler;
    }

    @Override
    public void a(tk.a_2<QuizSolutionResponseModel> call, tk.p_2<QuizSolutionResponseModel> response) {
        ((BaseFragment) view).showNoInternet();
        // A non-success or a status of 300 or more goes to the error handler, and showSolution is
        // not called.
        if (response.a() && response.a.t < 300) {
            QuizSolutionView quizSolutionView = view;
            QuizSolutionResponseModel body2 = response.b;
            // A null body shows a null solution instead of failing.
            QuizSolutionModel model = body2 != null ? body2.getData() : null;
            ((QuizFragment) quizSolutionView).showSolution(model);
            return;
        }
        errorHandler.handleError(view, response.a.t);
    }

    @Override
    public void b(tk.a_2<QuizSolutionResponseModel> call, Throwable t) {
        ((BaseFragment) view).showNoInternet();
        ((QuizFragment) view).showSolution(null);
        errorHandler.handleError(view, 500);
    }
}
