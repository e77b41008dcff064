/*
 * Runs after a file upload to storage succeeds and then submits the test attempt update to the
 * server. The upload is logged by its key. The request goes to the selected stack's API client
 * when stackUrl is set, or to the default client otherwise, each with its own reply callback.
 */
package app.callbacks;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.result.StorageUploadResult;
import com.tornevo.core.model.UpdateTestAttemptRequestModel;
import app.ui.callback.TestUploadListener;
import app.util.AppUtils;

public final class TestUploadConsumer implements Consumer {
  public final TestUploadViewModel viewModel;
  public final UpdateTestAttemptRequestModel request;
  public final TestUploadListener listener;

  @Override
  public final void accept(Object it) {
    // The value must be a StorageUploadFileResult; any other type throws ClassCastException.
    StorageUploadResult result = (StorageUploadFileResult) it;
    logging.Logger.log("Successfully uploaded: " + result.getKey());
    // a selected stack has its own API endpoint
    if (!AppUtils.isNullOrEmptyText(viewModel.stackUrl)) {
      // Both paths send the same request object, and only the client and the callback class
      // differ.
      viewModel.getApiClient(viewModel.stackUrl).updateTestAttempt(request).enqueue(new UpdateTestAttemptStackCallback(viewModel, listener));
    } else {
      viewModel.apiClient.updateTestAttempt(request).enqueue(new UpdateTestAttemptCallback(viewModel, listener));
    }
  }

  public TestUploadConsumer(TestUploadViewModel viewModel, UpdateTestAttemptRequestModel request, TestUploadListener listener) {
    this.viewModel = viewModel;
    this.request = request;
    this.listener = listener;
  }
}
