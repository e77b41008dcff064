/*
 * Standalone; reports the current question together with the full list and its index.
 */
package app.ui.callback;

import com.tornevo.core.model.TestQuestionModel;

import java.util.List;

public interface TestQuestionCallback {
    void onQuestionChanged(TestQuestionModel question, List<TestQuestionModel> questions, int index);
}
