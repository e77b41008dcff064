/*
 * Shows a record's detail, or the record together with its list of Progressive files.
 */
package app.ui.callback;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.Progressive;

import java.util.List;

public interface RecordProgressCallback extends BaseCallback {
    void showRecordProgress(AllRecordModel record, List<Progressive> files);

    void showRecordDetail(AllRecordModel allRecordModel);
}
