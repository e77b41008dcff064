/*
 * Handles the reply for a subjective test attempt. It caches the result as JSON under
 * TEST_SUBJECTIVE_MODEL_RESULT, then shows the screen what the view model returns. Error replies
 * pass their HTTP code to handleError, and transport failures pass 500.
 */
package app.callbacks;

import app.ui.callback.TestSubjectiveCallback;
import com.tornevo.core.model.TestSubjectiveResponseResultModel;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestSubjectiveAttemptCallback implements Callback<TestSubjectiveResponseResultModel> {

  public final TestSubjectiveViewModel viewModel;
  public final TestSubjectiveCallback callback;

  public TestSubjectiveAttemptCallback(TestSubjectiveViewModel viewModel, TestSubjectiveCallback callback) {
    this.viewModel = viewModel;
    this.callback = callback;
  }

  @Override
  public void onResponse(Call<TestSubjectiveResponseResultModel> call, Response<TestSubjectiveResponseResultModel> response) {
    logging.Logger.log("getTestSubjectiveAttempt Code :%s", response.code());
    if (response.isSuccessful() && response.code() < 300) {
      // A null body on a successful reply does nothing.
      if (response.body() != null) {
        logging.Logger.log("getTestSubjectiveAttempt Response :%s", response.body());
        // Committed before showTestSubjectiveResult, which is given
        // viewModel.getTestSubjectiveResult() rather than the body directly.
        viewModel.editor.putString("TEST_SUBJECTIVE_MODEL_RESULT", new Gson().toJson(response.body().getResult()));
        viewModel.editor.commit();
        callback.showTestSubjectiveResult(viewModel.getTestSubjectiveResult());
      }
    } else {
      viewModel.handleError(callback, response.code());
    }
  }

  @Override
  public void onFailure(Call<TestSubjectiveResponseResultModel> call, Throwable t) {
    viewModel.handleError(callback, 500);
  }
}
