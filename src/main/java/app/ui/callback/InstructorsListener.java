/*
 * Contract with a single method, through which a screen is handed its instructors.
 */
package app.ui.callback;

import com.tornevo.core.model.InstructorDataItem;

import java.util.List;

/** Receives the instructors list (HomeViewModel.getInstructors). */
public interface InstructorsListener extends BaseCallback {
    void showInstructors(List<InstructorDataItem> list);
}
