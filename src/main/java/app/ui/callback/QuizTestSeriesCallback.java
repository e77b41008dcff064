/*
 * Serves both quiz series and test series, each as a list or a single item, plus quiz-only refresh
 * and empty notices.
 */
package app.ui.callback;

import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestSeriesModel;

import java.util.List;

public interface QuizTestSeriesCallback extends BaseCallback {
    void showQuizSeriesList(List<QuizTestSeriesDataModel> data);

    void showQuizSeriesItem(QuizTestSeriesDataModel quizTestSeriesDataModel);

    void onQuizSeriesRefresh();

    void onQuizSeriesEmpty();

    void showTestSeriesList(List<TestSeriesModel> data);

    void showTestSeries(TestSeriesModel testSeriesModel);
}
