/*
 * Shows a live doubt from either of two models and toggles whether doubts are enabled.
 */
package app.ui.callback;

import com.tornevo.core.model.CourseLiveDoubtDataModel;
import com.tornevo.core.model.FirebaseLiveDoubtModel;

public interface LiveDoubtCallback extends BaseCallback {
    void showLiveDoubt(CourseLiveDoubtDataModel model);

    void showFirebaseDoubt(FirebaseLiveDoubtModel model);

    void setDoubtsEnabled(boolean enabled);
}
