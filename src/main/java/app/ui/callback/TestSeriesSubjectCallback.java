/*
 * Shared callbacks plus delivery of one list of test series subjects.
 */
package app.ui.callback;

import com.tornevo.core.model.TestSeriesSubjectDataModel;

import java.util.List;

public interface TestSeriesSubjectCallback extends BaseCallback {
    void showTestSeriesSubjects(List<TestSeriesSubjectDataModel> data);
}
