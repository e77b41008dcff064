/*
 * Shows the user's rank as rank/total in a RankFragment, the type that view is cast to, and then
 * clears its loading state. An error status or a missing body goes to handleApiError with the
 * response code. A network failure clears loading first and then reports 500.
 */
package app.callbacks;

import app.course.ui.RankFragment;
import app.ui.callback.RankView;
import com.tornevo.core.model.RankResponse;

public final class RankResponseCallback implements retrofit2.Callback<RankResponse> {
    public final ErrorHandler errorHandler;
    public final RankView view;

    public RankResponseCallback(RankView view, ErrorHandler errorHandler) {
        this.view = view;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onResponse(retrofit2.Call<RankResponse> call, retrofit2.Response<RankResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            logging.Logger.log(String.valueOf(response.body()));
            int rank = response.body().getData().getRank();
            int total = response.body().getData().getTotal();
            ((RankFragment) view).binding.rankText.setText(String.format("%d/%d", rank, total));
            ((RankFragment) view).setLoading(false);
            return;
        }
        errorHandler.handleApiError(view, response.code());
    }

    @Override
    public void onFailure(retrofit2.Call<RankResponse> call, Throwable t) {
        ((RankFragment) view).setLoading(false);
        errorHandler.handleApiError(view, 500);
    }
}
