/*
 * Loads one page of recent recorded classes for the signed-in user. The request is bracketed with
 * onLoadingChanged(true) and onLoadingChanged(false) on the view, then the records are shown or
 * the error is passed to handleError.
 */
package app.callbacks;

import android.app.Application;

import com.tornevo.core.model.AllRecordResponse;

import java.util.ArrayList;

import app.ui.callback.RecordListCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The recent recorded classes, a page from an offset, given to the list (displayRecords). */
public class RecentClassesViewModel extends BaseViewModel {

    public RecentClassesViewModel(Application application) {
        super(application);
    }

    public void fetchRecentClasses(RecordListCallback view, int offset) {
        view.onLoadingChanged(true);
        // The second query argument is passed as null; the offset is passed through unchanged.
        api.getRecentClasses(offset, null, userSession.getUserId()).enqueue(new Callback<AllRecordResponse>() {
            @Override
            public void onResponse(Call<AllRecordResponse> call, Response<AllRecordResponse> response) {
                // The loading state is turned off first on both paths, so it never stays on after
                // a reply or a failure.
                view.onLoadingChanged(false);
                if (response.isSuccessful() && response.body() != null) {
                    // A null data list becomes an empty one, so displayRecords always receives a
                    // list.
                    view.displayRecords(response.body().getData() == null ? new ArrayList<>() : response.body().getData());
                } else {
                    handleError(view, response.code());
                }
            }

            @Override
            public void onFailure(Call<AllRecordResponse> call, Throwable t) {
                view.onLoadingChanged(false);
                handleError(view, 500);
            }
        });
    }
}
