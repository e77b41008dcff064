package app.ui.callback;

/** Hears how an answer-sheet upload ended: the attempt updated on the server, or a failure. */
public interface TestUploadListener extends BaseCallback {
    void onTestAttemptUpdated();

    void onTestUploadFailed();
}
