/*
 * Shows one course's details and signals open, close, buy and share actions without arguments.
 */
package app.ui.callback;

import com.tornevo.core.model.CourseModel;

public interface CourseCallback extends BaseCallback {
    void showCourseDetails(CourseModel courseModel);

    void onCourseOpen();
    void onCourseClose();
    void onCourseBuy();
    void onCourseShare();
}
