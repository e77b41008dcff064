package app.callbacks;

import com.tornevo.core.model.InstantDoubtsAnswerResponse;

import app.ui.callback.InstantDoubtsView;

public final class InstantDoubtsCallback implements tk.b_2<InstantDoubtsAnswerResponse> {
    public final InstantDoubtsErrorHandler errorHandler;
    public final InstantDoubtsView view;

    public InstantDoubtsCallback(InstantDoubtsView view, InstantDoubtsErrorHandler errorHandler) {
        this.view = view;
        this.errorHandler = errorHandler;
    }

    @Override
    public void a(tk.a_2<InstantDoubtsAnswerResponse> call, tk.p_2<InstantDoubtsAnswerResponse> response) {
        view.showNoInternet();
        // A non-success or a status of 300 or more clears the answer without calling the error
        // handler.
        if (response.a() && response.a.t < 300) {
            InstantDoubtsView instantDoubtsView = view;
            InstantDoubtsAnswerResponse body = response.b;
            instantDoubtsView.showDoubtAnswer(body.getData());
            return;
        }
        view.showDoubtAnswer(null);
    }

    @Override
    public void b(tk.a_2<InstantDoubtsAnswerResponse> call, Throwable t) {
        view.showNoInternet();
        view.showDoubtAnswer(null);
        // Only a network failure reports status 500, after the answer is cleared.
        errorHandler.handleError(view, 500);
    }
}
