/*
 * Passes the exam list that becomes the daily-quiz tabs to showQuizExams when the reply succeeds
 * with a body. Otherwise the HTTP status, or 500 after a transport failure, goes to
 * QuizViewModel.handleError.
 */
package app.callbacks;

import com.tornevo.core.model.QuizExamResponseModel;

import app.ui.callback.QuizTitleCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The exams that quizzes are grouped by: they become the daily-quiz tabs. */
public class QuizSessionCallback implements Callback<QuizExamResponseModel> {
    public final QuizTitleCallback callback;
    public final QuizViewModel viewModel;

    public QuizSessionCallback(QuizTitleCallback callback, QuizViewModel viewModel) {
        this.callback = callback;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<QuizExamResponseModel> call, Response<QuizExamResponseModel> response) {
        if (response.isSuccessful() && response.body() != null) {
            // Unlike QuizTitlesCallback, this sends the view no list at all on an error or a
            // failure, only the error code.
            callback.showQuizExams(response.body().getData());
        } else {
            viewModel.handleError(callback, response.code());
        }
    }

    @Override
    public void onFailure(Call<QuizExamResponseModel> call, Throwable t) {
        viewModel.handleError(callback, 500);
    }
}
