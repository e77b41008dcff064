/*
 * Shows offline centers as a list, and their courses either singly or as a list.
 */
package app.ui.callback;

import com.tornevo.core.model.OfflineCenterCourseModel;
import com.tornevo.core.model.OfflineCenterModel;

import java.util.List;

public interface OfflineCenterCallback extends BaseCallback {
    void showOfflineCenters(List<OfflineCenterModel> data);

    void showOfflineCourse(OfflineCenterCourseModel data);

    void showOfflineCourses(List<OfflineCenterCourseModel> data);
}
