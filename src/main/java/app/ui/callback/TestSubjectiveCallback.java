/*
 * Shows a subjective test and its result, reports the selected question position and accepts a
 * refresh request.
 */
package app.ui.callback;

import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestSubjectiveResultModel;

public interface TestSubjectiveCallback extends BaseCallback {
    void showSubjective(TestSubjectiveModel subjectiveModel);

    void refresh();

    void onQuestionSelected(int position);

    void showTestSubjectiveResult(TestSubjectiveResultModel result);
}
