/*
 * Standalone please-wait dialog control plus a purchase-failure notice, independent of
 * BaseCallback.
 */
package app.ui.callback;

public interface LoadingCallback {
    void showPleaseWaitDialog();
    void dismissPleaseWaitDialog();
    void onPurchaseFailed();
}
