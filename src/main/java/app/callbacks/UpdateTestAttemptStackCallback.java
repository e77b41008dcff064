package app.callbacks;

import app.ui.callback.TestUploadListener;

/** The same answer as UpdateTestAttemptCallback, from the selected stack's backend. */
public class UpdateTestAttemptStackCallback extends UpdateTestAttemptCallback {

    public UpdateTestAttemptStackCallback(TestUploadViewModel viewModel, TestUploadListener listener) {
        super(viewModel, listener);
    }
}
