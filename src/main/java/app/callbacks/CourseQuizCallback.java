/*
 * Passes a course's quiz titles to QuizTitleCallback.showQuizHistory on a 2xx reply that has a
 * body. A null data list is passed on as it is. Other HTTP codes and transport failures go through
 * QuizViewModel2's handleError, which maps the code to the screen's message.
 */
package app.callbacks;

import com.tornevo.core.model.QuizTitlesResponseModel;

import app.ui.callback.QuizTitleCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A course's quizzes: shown as the course-quiz list. */
public class CourseQuizCallback implements Callback<QuizTitlesResponseModel> {
    public final QuizTitleCallback callback;
    public final QuizViewModel2 viewModel;

    public CourseQuizCallback(QuizTitleCallback callback, QuizViewModel2 viewModel) {
        this.callback = callback;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<QuizTitlesResponseModel> call, Response<QuizTitlesResponseModel> response) {
        if (response.isSuccessful() && response.body() != null) {
            callback.showQuizHistory(response.body().getData());
        } else {
            viewModel.handleError(callback, response.code());
        }
    }

    @Override
    public void onFailure(Call<QuizTitlesResponseModel> call, Throwable t) {
        // A transport failure is dispatched as 500, the server-error case.
        viewModel.handleError(callback, 500);
    }
}
