/*
 * Fetches the playable files of a recorded class by the record's id. A non-empty list is handed
 * back to the view together with the same record object. An empty or failed reply goes to
 * handleError instead.
 */
package app.callbacks;

import android.app.Application;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.ProgressiveResponse;

import app.ui.callback.RecordProgressCallback;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The playable files of a recorded class, handed back with the record (showRecordProgress). */
public class VimeoVideoViewModel extends BaseViewModel {

    public VimeoVideoViewModel(Application application) {
        super(application);
    }

    public void fetchVimeoVideo(RecordProgressCallback view, AllRecordModel record) {
        api.getVideoFiles(record.getId()).enqueue(new Callback<ProgressiveResponse>() {
            @Override
            public void onResponse(Call<ProgressiveResponse> call, Response<ProgressiveResponse> response) {
                if (response.isSuccessful() && response.body() != null && !AppUtils.isNullOrEmptyList(response.body().getData())) {
                    // The caller's record is passed back unchanged with the files, so the view
                    // needs no lookup to match them.
                    view.showRecordProgress(record, response.body().getData());
                } else {
                    // A successful reply with no body or no files counts as 404; a failed reply
                    // passes its HTTP code.
                    handleError(view, response.isSuccessful() ? 404 : response.code());
                }
            }

            @Override
            public void onFailure(Call<ProgressiveResponse> call, Throwable t) {
                // A transport failure is reported as 500.
                handleError(view, 500);
            }
        });
    }
}
