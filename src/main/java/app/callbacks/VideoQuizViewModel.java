/*
 * Looks up the quiz of a recorded class for the signed-in user and opens the first quiz returned
 * for an attempt. Every other outcome goes to handleError with a status code.
 */
package app.callbacks;

import android.app.Application;

import com.tornevo.core.model.QuizTitlesResponseModel;

import app.ui.callback.VideoQuizCallback;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The quiz of a recorded class, opened for an attempt (openQuizAttempt). */
public class VideoQuizViewModel extends BaseViewModel {

    public VideoQuizViewModel(Application application) {
        super(application);
    }

    public void fetchVideoQuiz(VideoQuizCallback view, String videoId) {
        api.getVideoQuiz(videoId, userSession.getUserId()).enqueue(new Callback<QuizTitlesResponseModel>() {
            @Override
            public void onResponse(Call<QuizTitlesResponseModel> call, Response<QuizTitlesResponseModel> response) {
                // A list with several quizzes still opens only its first entry.
                if (response.isSuccessful() && response.body() != null && !AppUtils.isNullOrEmptyList(response.body().getData())) {
                    view.openQuizAttempt(response.body().getData().get(0));
                } else {
                    // A successful reply with no body or an empty list is reported as 404, and a
                    // failed reply passes its HTTP code, for example 403.
                    handleError(view, response.isSuccessful() ? 404 : response.code());
                }
            }

            @Override
            public void onFailure(Call<QuizTitlesResponseModel> call, Throwable t) {
                // Transport failures carry no status, so 500 is passed.
                handleError(view, 500);
            }
        });
    }
}
