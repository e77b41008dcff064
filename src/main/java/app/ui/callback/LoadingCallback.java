package app.ui.callback;

/**
 * This does not extend BaseCallback, so implementors need none of the base UI methods.
 */
public interface LoadingCallback {
    void onLoadStart();
    void onLoadFinished();
    void onLoadCancelled();
}
