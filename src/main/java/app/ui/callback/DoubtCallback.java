/*
 * Feeds a doubt screen four separate lists (doubts, teachers, exams and comments), each through
 * its own method, and takes boolean flags for empty and loading state beyond the shared callbacks.
 */
package app.ui.callback;

import com.tornevo.core.model.DoubtCommentDataModel;
import com.tornevo.core.model.DoubtExamDataModel;
import com.tornevo.core.model.DoubtListDataModel;
import com.tornevo.core.model.TeacherModel;

import java.util.List;

public interface DoubtCallback extends BaseCallback {
    void showDoubtList(List<DoubtListDataModel> data);

    void showDoubtTeachers(List<TeacherModel> data);

    void showDoubtExams(List<DoubtExamDataModel> data);

    void showDoubtComments(List<DoubtCommentDataModel> data);

    void setDoubtsEmpty(boolean empty);

    void setDoubtsLoading(boolean loading);

    /** Ends the loading state when a reply arrives (BaseFragment has it). */
    void showNoInternet();
}
