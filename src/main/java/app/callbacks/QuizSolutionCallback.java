/*
 * Passes a quiz solution to the view, which must be a QuizFragment, and so a BaseFragment, because
 * both outcomes cast it. showNoInternet runs first. A 2xx response shows the body's data, or null
 * when there is no body, and any other status goes to the error handler with its code.
 */
package app.callbacks;

import app.course.ui.BaseFragment;
import app.course.ui.QuizFragment;
import app.ui.callback.QuizSolutionView;
import com.tornevo.core.model.QuizSolutionModel;
import com.tornevo.core.model.QuizSolutionResponseModel;

public final class QuizSolutionCallback implements retrofit2.Callback<QuizSolutionResponseModel> {
    public final ErrorHandler errorHandler;
    public final QuizSolutionView view;

    public QuizSolutionCallback(QuizSolutionView view, ErrorHandler errorHandler) {
        this.view = view;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onResponse(retrofit2.Call<QuizSolutionResponseModel> call, retrofit2.Response<QuizSolutionResponseModel> response) {
        ((BaseFragment) view).showNoInternet();
        if (response.isSuccessful() && response.code() < 300) {
            QuizSolutionResponseModel body = response.body();
            QuizSolutionModel model = body != null ? body.getData() : null;
            ((QuizFragment) view).showSolution(model);
            return;
        }
        errorHandler.handleError(view, response.code());
    }

    @Override
    public void onFailure(retrofit2.Call<QuizSolutionResponseModel> call, Throwable t) {
        ((BaseFragment) view).showNoInternet();
        ((QuizFragment) view).showSolution(null);
        errorHandler.handleError(view, 500);
    }
}
