/*
 * Shows test sections as a list or singly, and must answer whether a given section is locked.
 */
package app.ui.callback;

import com.tornevo.core.model.TestSectionServerModel;

import java.util.List;

public interface TestSectionCallback extends BaseCallback {
    void showTestSections(List<TestSectionServerModel> data);

    void showTestSection(TestSectionServerModel testSectionServerModel);

    boolean isTestSectionLocked(TestSectionServerModel testSectionServerModel);
}
