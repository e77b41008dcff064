/*
 * Delivers a course's study lists, including concepts, topics and records, with a loading flag.
 */
package app.ui.callback;

import com.tornevo.core.model.AllConceptModel;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllTopicModel;
import com.tornevo.core.model.MyCourseStudyModel;

import java.util.List;

public interface MyCourseStudyCallback extends BaseCallback {
    void showMyCourseStudy(List<MyCourseStudyModel> data);

    void showRecordList(List<AllRecordModel> data);

    void showConcepts(List<AllConceptModel> data);

    void showTopics(List<AllTopicModel> data);

    /**
     * Has the same parameter type as showRecordList, so implementers tell the two apart only by
     * which method is called.
     */
    void showRecords(List<AllRecordModel> data);

    void setStudyLoading(boolean loading);
}
