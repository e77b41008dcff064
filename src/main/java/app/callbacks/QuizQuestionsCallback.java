/*
 * Delivers the reply to QuizViewModel.fetchQuestions to its QuizFragment. A successful reply with
 * a body hands the question data to showQuestions. An HTTP error passes its status code to the
 * view model's handleError with the fragment as target, and a transport failure passes 500 the
 * same way.
 */
package app.callbacks;

import com.tornevo.core.model.QuizQuestionsResponseModel;

import app.course.ui.QuizFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The questions of the quiz being taken. */
public class QuizQuestionsCallback implements Callback<QuizQuestionsResponseModel> {
    public final QuizFragment fragment;
    public final QuizViewModel viewModel;

    public QuizQuestionsCallback(QuizFragment fragment, QuizViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<QuizQuestionsResponseModel> call, Response<QuizQuestionsResponseModel> response) {
        fragment.showNoInternet();
        if (response.isSuccessful() && response.body() != null) {
            // The data list is passed on as received, without a null check.
            fragment.showQuestions(response.body().getData());
        } else {
            viewModel.handleError(fragment, response.code());
        }
    }

    @Override
    public void onFailure(Call<QuizQuestionsResponseModel> call, Throwable t) {
        fragment.showNoInternet();
        viewModel.handleError(fragment, 500);
    }
}
