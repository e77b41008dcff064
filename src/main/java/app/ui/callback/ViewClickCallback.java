/*
 * Reports an action on a View with its URL and position.
 */
package app.ui.callback;

import android.view.View;

public interface ViewClickCallback extends BaseCallback {
    void onViewAction(View view, String url, int position);
}
