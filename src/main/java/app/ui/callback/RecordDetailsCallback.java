package app.ui.callback;

import com.tornevo.core.model.AllRecordModel;

/** Gets one record's details (VideoRecordViewModel.fetchRecordDetails). */
public interface RecordDetailsCallback {
    void showRecordDetails(AllRecordModel record);
}
