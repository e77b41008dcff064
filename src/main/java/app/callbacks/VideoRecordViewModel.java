/*
 * Loads a page of a course's recent recorded classes, or the details of one record, for the
 * signed-in user, and stores the record chosen for playback in preferences as Gson JSON under
 * VIDEO_RECORD. Both fetches report a failed reply's HTTP code to handleError and a transport
 * failure as 500.
 */
package app.callbacks;

import android.app.Application;

import com.google.gson.Gson;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllRecordResponse;

import java.util.ArrayList;

import app.ui.callback.BaseCallback;
import app.ui.callback.RecordDetailsCallback;
import app.ui.callback.RecordListCallback;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Recorded classes: a course's records by page, one record's details, and the record to play (VIDEO_RECORD, read by StreamingActivity). */
public class VideoRecordViewModel extends BaseViewModel {

    public VideoRecordViewModel(Application application) {
        super(application);
    }

    public void loadRecords(RecordListCallback view, String courseId, int size) {
        // size is sent as the first argument, ahead of the course and user ids, and sets how many
        // records are requested.
        api.getRecentClasses(size, courseId, userSession.getUserId()).enqueue(new Callback<AllRecordResponse>() {
            @Override
            public void onResponse(Call<AllRecordResponse> call, Response<AllRecordResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A null data list becomes an empty list, so a course with no records is
                    // displayed as empty rather than reported as an error.
                    view.displayRecords(response.body().getData() == null ? new ArrayList<>() : response.body().getData());
                } else {
                    handleError(view, response.code());
                }
            }

            @Override
            public void onFailure(Call<AllRecordResponse> call, Throwable t) {
                handleError(view, 500);
            }
        });
    }

    public void saveRecord(AllRecordModel record) {
        // The record is serialized whole with Gson, so the reader must parse the same
        // AllRecordModel shape.
        editor.putString("VIDEO_RECORD", new Gson().toJson(record));
        // commit writes before returning, so a screen opened right after this call can already
        // read VIDEO_RECORD.
        editor.commit();
    }

    public void fetchRecordDetails(String recordId, RecordDetailsCallback callback, BaseCallback view) {
        api.getRecord(recordId).enqueue(new Callback<AllRecordResponse>() {
            @Override
            public void onResponse(Call<AllRecordResponse> call, Response<AllRecordResponse> response) {
                // Unlike loadRecords, an empty result here counts as a failure because one record
                // is required.
                if (response.isSuccessful() && response.body() != null && !AppUtils.isNullOrEmptyList(response.body().getData())) {
                    // Only the first element of the returned list is shown.
                    callback.showRecordDetails(response.body().getData().get(0));
                } else {
                    // Errors go to view, not to callback: a successful but empty reply becomes
                    // 404, otherwise the HTTP code is passed.
                    handleError(view, response.isSuccessful() ? 404 : response.code());
                }
            }

            @Override
            public void onFailure(Call<AllRecordResponse> call, Throwable t) {
                handleError(view, 500);
            }
        });
    }
}
