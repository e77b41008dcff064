/*
 * Shows a YouTube class or record, or a class with its list of Progressive files, matching the
 * record-plus-files shape used for records.
 */
package app.ui.callback;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllRecordYoutubeClassModel;
import com.tornevo.core.model.Progressive;

import java.util.List;

public interface YoutubeClassCallback extends BaseCallback {
    void showYoutubeRecord(AllRecordModel record);

    void showYoutubeProgress(AllRecordYoutubeClassModel youtubeClass, List<Progressive> files);

    void showYoutubeClass(AllRecordYoutubeClassModel allRecordYoutubeClassModel);
}
