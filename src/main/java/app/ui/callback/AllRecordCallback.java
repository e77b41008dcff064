/*
 * Lets a recorded-content screen receive each kind of list it can display, one typed method per
 * list, plus refresh, clear, empty and loading-state signals on top of the shared callbacks.
 */
package app.ui.callback;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllRecordYoutubeClassModel;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.model.TestSeriesModel;

import java.util.List;

public interface AllRecordCallback extends BaseCallback {
    void showYoutubeClasses(List<AllRecordYoutubeClassModel> data);

    void showCourseGrid(List<CourseModel> data);

    void showAllRecords(List<AllRecordModel> data);

    void showSeriesList(List<TestSeriesModel> data);

    void showProductItems(List<ProductDataItem> data);

    /**
     * Delivers a single test series, unlike the list form above.
     */
    void showSeries(TestSeriesModel testSeriesModel);

    void onRecordsRefresh();

    void onRecordsCleared();

    void onRecordsEmpty();

    void showRecordMessage(String message);

    void setRecordsLoading(boolean loading);
}
