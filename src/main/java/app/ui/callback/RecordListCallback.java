package app.ui.callback;

import com.tornevo.core.model.AllRecordModel;

import java.util.List;

/** A screen listing recorded classes page by page (RecentClassesFragment). */
public interface RecordListCallback extends BaseCallback {
    void displayRecords(List<? extends AllRecordModel> list);

    void showEmptyState2();

    void onLoadingChanged(boolean isLoading);
}
