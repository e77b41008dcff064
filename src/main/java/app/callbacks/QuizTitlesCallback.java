/*
 * QuizViewModel.fetchLatest and fetchByExam use this callback, and it answers every outcome with a
 * call to showQuizTitles. It passes the page's data on success, and an empty list when data is
 * null, when the status is an error or when the request fails.
 */
package app.callbacks;

import com.tornevo.core.model.QuizTitlesResponseModel;

import java.util.ArrayList;

import app.ui.callback.QuizTitleCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A page of quiz titles: shown by the list (an empty page ends the list's loading row). */
public class QuizTitlesCallback implements Callback<QuizTitlesResponseModel> {
    public final QuizTitleCallback callback;
    public final QuizViewModel viewModel;

    public QuizTitlesCallback(QuizTitleCallback callback, QuizViewModel viewModel) {
        this.callback = callback;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<QuizTitlesResponseModel> call, Response<QuizTitlesResponseModel> response) {
        if (response.isSuccessful() && response.body() != null) {
            callback.showQuizTitles(response.body().getData() != null ? response.body().getData() : new ArrayList<>());
        } else {
            // The empty page is shown before the error is reported, so the loading row ends
            // whatever handleError does; for example a 404 gives showQuizTitles with an empty
            // list, then handleError(callback, 404).
            callback.showQuizTitles(new ArrayList<>());
            viewModel.handleError(callback, response.code());
        }
    }

    @Override
    public void onFailure(Call<QuizTitlesResponseModel> call, Throwable t) {
        callback.showQuizTitles(new ArrayList<>());
        viewModel.handleError(callback, 500);
    }
}
