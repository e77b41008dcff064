/*
 * Shows drive courses as a list or singly, with refresh and empty notices on top of the shared
 * callbacks.
 */
package app.ui.callback;

import com.tornevo.core.model.GoogleDriveCourseModel;

import java.util.List;

public interface GoogleDriveCallback extends BaseCallback {
    void showDriveCourses(List<GoogleDriveCourseModel> data);

    void showDriveCourse(GoogleDriveCourseModel googleDriveCourseModel);

    void onDriveRefresh();

    void onDriveEmpty();
}
