/*
 * Both requests first check connectivity. When offline they report code 1001 through handleError
 * and send nothing; otherwise they call hideLoading and enqueue on the app's api. submitDoubt
 * handles its reply inline, and fetchAnswer hands its reply to the callback class of this package.
 */
package app.callbacks;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tornevo.core.model.InstantDoubtsResponse;

import app.ui.callback.InstantDoubtsCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instant doubts: submits the uploaded photo's URL as the signed-in user's doubt (showDoubtData) and
 * asks for its answer (InstantDoubtsCallback → showDoubtAnswer); errors go to handleError.
 */
public class InstantDoubtsErrorHandler extends BaseViewModel {

    public InstantDoubtsErrorHandler(@NonNull Application application) {
        super(application);
    }

    public void submitDoubt(InstantDoubtsCallback view, String imageUrl) {
        if (!isOnline()) {
            handleError(view, 1001);
            return;
        }
        view.hideLoading();
        api.postInstantDoubt(userSession.getUserId(), imageUrl).enqueue(new Callback<InstantDoubtsResponse>() {
            @Override
            public void onResponse(Call<InstantDoubtsResponse> call, Response<InstantDoubtsResponse> response) {
                // showNoInternet runs on every reply and on failure, before the result is
                // examined.
                view.showNoInternet();
                // A successful reply whose body lacks data also counts as an error, passing its
                // 2xx code to handleError.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    view.showDoubtData(response.body().getData());
                } else {
                    handleError(view, response.code());
                }
            }

            @Override
            public void onFailure(Call<InstantDoubtsResponse> call, Throwable t) {
                view.showNoInternet();
                // Transport failures have no HTTP code and are reported as 500.
                handleError(view, 500);
            }
        });
    }

    public void fetchAnswer(InstantDoubtsCallback view, String doubtId) {
        if (!isOnline()) {
            handleError(view, 1001);
            return;
        }
        view.hideLoading();
        // The fully qualified name separates this package's callback class from the screen
        // interface of the same simple name imported from app.ui.callback.
        api.getInstantDoubtAnswer(doubtId).enqueue(new app.callbacks.InstantDoubtsCallback(view, this));
    }
}
