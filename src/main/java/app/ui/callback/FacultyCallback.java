/*
 * Screen contract that receives the faculty list to show.
 */
package app.ui.callback;

import com.tornevo.core.model.FacultyDataModel;

import java.util.List;

public interface FacultyCallback extends BaseCallback {
    void showFaculty(List<FacultyDataModel> data);
}
