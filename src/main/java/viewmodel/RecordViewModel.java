/*
 * Stores the chosen recorded class as Gson JSON under the SELECTED_RECORD key through the shared
 * editor, committed at once. A later choice overwrites it.
 */
package viewmodel;

import android.app.Application;

import com.google.gson.Gson;
import com.tornevo.core.model.AllRecordModel;

import app.callbacks.BaseViewModel;

/** Recorded classes: the one chosen is kept as SELECTED_RECORD. */
public class RecordViewModel extends BaseViewModel {
    public RecordViewModel(Application application) {
        super(application);
    }

    public void openRecord(AllRecordModel record) {
        editor.putString("SELECTED_RECORD", new Gson().toJson(record));
        editor.commit();
    }
}
