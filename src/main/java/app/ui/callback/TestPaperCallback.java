/*
 * Drives a test paper screen. The three content lists arrive together in one call, while single
 * titles, subjective tests and series are shown individually. Two methods return values, a lock
 * check and the TestPaperModel for a title, so implementers answer queries as well as receive
 * data.
 */
package app.ui.callback;

import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestTitleModel;

import java.util.List;

public interface TestPaperCallback extends BaseCallback {
    void showTestContents(List<TestTitleModel> titleList, List<TestPdfModel> pdfList, List<TestSubjectiveModel> subjectiveList);

    /**
     * The hotstar flag passes through unchanged; updateTestTitle takes the same pair.
     */
    void showTestTitle(TestTitleModel testTitle, boolean hotstar);

    void showSubjectiveTest(TestSubjectiveModel subjectiveTest);

    void showQuizTestSeries(QuizTestSeriesDataModel quizTestSeries);

    void showTestSeriesDetail(TestSeriesModel testSeries);

    void onTestPaperSelected(int position);

    void onTestTitleClicked(TestTitleModel testTitle);

    void updateTestTitle(TestTitleModel testTitle, boolean hotstar);

    boolean isTestTitleLocked(TestTitleModel testTitleModel);

    TestPaperModel getTestPaper(TestTitleModel testTitleModel);

    void onTestsEmpty();

    void onTestTitleSaved(TestTitleModel testTitleModel);

    void setTestsLoading(boolean loading);
}
