/*
 * Shared callbacks plus two argument-less notices: refresh requested and course selected.
 */
package app.ui.callback;

public interface ContentActionCallback extends BaseCallback {
    void onRefreshRequested();
    void onCourseSelected();
}
