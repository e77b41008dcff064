/*
 * Loading, error, empty, message, dialog and progress hooks inherited by every interface shown
 * here except LoadingCallback and TestQuestionCallback.
 */
package app.ui.callback;

public interface BaseCallback {
    void showLoading();
    void hideLoading();
    void showError();
    void showEmptyState();
    void showToast(String message);
    void showMessage(String message);
    void showDialog(String title, String message, int type);
    void onProgress(int progress, String message, int max, int total, int request);
}
