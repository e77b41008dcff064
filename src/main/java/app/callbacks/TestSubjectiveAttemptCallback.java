package app.callbacks;

import app.ui.callback.TestSubjectiveCallback;
import com.tornevo.core.model.TestSubjectiveResponseResultModel;
import ie.i_2;
import tk.a_2;
import tk.b_2;
import tk.p_2;

/**
 * Caches the subjective test result and hands it to the callback.
 */
public class TestSubjectiveAttemptCallback implements b_2<TestSubjectiveResponseResultModel> {

  public final TestSubjectiveViewModel viewModel;
  public final TestSubjectiveCallback callback;

  public TestSubjectiveAttemptCallback(TestSubjectiveViewModel viewModel, TestSubjectiveCallback callback) {
    this.viewModel = viewModel;
    this.callback = callback;
  }

  @Override
  public void a(a_2<TestSubjectiveResponseResultModel> call, p_2<TestSubjectiveResponseResultModel> response) {
    xk.a_2.a("getTestSubjectiveAttempt Code :%s", response.a.t);
    if (response.a() && response.a.t < 300) {
      if (response.b != null) {
        xk.a_2.a("getTestSubjectiveAttempt Response :%s", response.b);
        // The result is committed before the callback runs. The callback receives it by reading
        // back through getTestSubjectiveResult, not from the response. A successful reply with no
        // body does nothing.
        viewModel.editor.putString("TEST_SUBJECTIVE_MODEL_RESULT", new i_2().h(response.b.getResult()));
        viewModel.editor.commit();
        callback.showTestSubjectiveResult(viewModel.getTestSubjectiveResult());
      }
    } else {
      viewModel.handleError(callback, response.a.t);
    }
  }

  @Override
  public void b(a_2<TestSubjectiveResponseResultModel> call, Throwable t) {
    viewModel.handleError(callback, 500);
  }
}
