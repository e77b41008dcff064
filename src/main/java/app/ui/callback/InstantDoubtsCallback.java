/*
 * Shows instant-doubt data and answers, and reports a submitted doubt with its title, message and
 * whether an image is attached.
 */
package app.ui.callback;

import com.tornevo.core.model.InstantDoubtsAnswerModel;
import com.tornevo.core.model.InstantDoubtsData;

public interface InstantDoubtsCallback extends BaseCallback {
    void showDoubtData(InstantDoubtsData data);
    void showDoubtAnswer(InstantDoubtsAnswerModel model);
    void onDoubtSubmitted(boolean hasImage, String message, String title);

    /** Ends the loading state when a reply arrives. */
    void showNoInternet();
}
