/*
 * Shared callbacks plus one list of instructor search results.
 */
package app.ui.callback;

import com.tornevo.core.model.InstructorSearchDataModel;

import java.util.List;

public interface InstructorSearchCallback extends BaseCallback {
    void showInstructors(List<InstructorSearchDataModel> data);
}
