/*
 * Delivers three kinds of free-class lists plus an empty notice; wildcard parameters accept lists
 * of any subtype of each model.
 */
package app.ui.callback;

import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassStudyModel;

import java.util.List;

public interface FreeClassCallback extends BaseCallback {
    void showFreeClasses(List<? extends FreeClassModel> data);

    void showYoutubeExams(List<? extends YoutubeClassExamListModel> data);

    void showYoutubeStudy(List<? extends YoutubeClassStudyModel> data);

    void onFreeClassesEmpty();
}
