package app.callbacks;

import app.course.ui.RankFragment;
import app.ui.callback.RankView;
import com.tornevo.core.model.RankResponse;

public final class RankResponseCallback implements tk.b_2<RankResponse> {
    public final ErrorHandler errorHandler;
    public final RankView view;

    public RankResponseCallback(RankView view, ErrorHandler errorHandler) {
        this.view = view;
        this.errorHandler = errorHandler;
    }

    @Override
    public void a(tk.a_2<RankResponse> call, tk.p_2<RankResponse> response) {
        // If the check fails or the body is null, the status code goes to the error handler.
        if (Checks.check(call, "call", response, "response") && response.b != null) {
            xk.a_2.a(String.valueOf(response.b));
            RankView rankView = view;
            RankResponse response2 = response.b;
            int rank = response2.getData().getRank();
            RankResponse response3 = response.b;
            int total = response3.getData().getTotal();
            ((RankFragment) rankView).binding.rankText.setText(String.format("%d/%d", Integer.valueOf(rank), Integer.valueOf(total)));
            ((RankFragment) view).setLoading(false);
            return;
        }
        errorHandler.handleApiError(view, response.a.t);
    }

    @Override
    public void b(tk.a_2<RankResponse> call, Throwable t) {
        ((RankFragment) view).setLoading(false);
    }
}
