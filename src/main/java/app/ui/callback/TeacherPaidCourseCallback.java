/*
 * Shows one teacher paid course and signals buy, enroll, subscribe and share actions without
 * arguments.
 */
package app.ui.callback;

import com.tornevo.core.model.TeacherPaidCourseModel;

public interface TeacherPaidCourseCallback extends BaseCallback {
    void showTeacherCourse(TeacherPaidCourseModel model);
    void onBuyClicked();
    void onEnrollClicked();
    void onSubscribeClicked();
    void onShareClicked();
}
