/*
 * Extends the shared view callbacks with a single state-change notification.
 */
package app.ui.callback;

public interface ActionCallback extends BaseCallback {
    void onStateChanged();
}
