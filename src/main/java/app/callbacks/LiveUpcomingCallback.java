/*
 * Passes the upcoming-live response data to the view on success and otherwise hands the HTTP code
 * to the owning repository's error handling.
 */
package app.callbacks;

import com.tornevo.core.model.LiveUpcomingResponse;

import app.ui.callback.UpcomingLiveCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import logging.Logger;

public class LiveUpcomingCallback implements Callback<LiveUpcomingResponse> {
    public final UpcomingLiveCallback view;
    public final LiveUpcomingRepository owner;

    public LiveUpcomingCallback(LiveUpcomingRepository owner, UpcomingLiveCallback view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onResponse(Call<LiveUpcomingResponse> call, Response<LiveUpcomingResponse> response) {
        // A successful status with no body is treated as an error and passed on with its HTTP
        // code.
        if (response.isSuccessful() && response.body() != null) {
            Logger.log(response.body().getMessage());
            view.showUpcomingLive(response.body().getData());
        } else
            owner.handleError(view, response.raw().code());
    }

    @Override
    public void onFailure(Call<LiveUpcomingResponse> call, Throwable t) {
        // A network failure only clears the loading state.
        view.setLiveLoading(false);
    }
}
