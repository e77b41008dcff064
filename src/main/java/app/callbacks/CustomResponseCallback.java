package app.callbacks;

import com.tornevo.core.model.CustomResponse;

import app.ui.callback.DoubtCallback;

public final class CustomResponseCallback implements tk.b_2<CustomResponse> {
    public final DoubtsViewModel errorHandler;
    public final DoubtCallback view;

    public CustomResponseCallback(DoubtCallback view, DoubtsViewModel errorHandler) {
        this.view = view;
        this.errorHandler = errorHandler;
    }

    @Override
    public void a(tk.a_2<CustomResponse> call, tk.p_2<CustomResponse> response) {
        view.showNoInternet();
        // Success only marks the doubts as not empty; the body is never read.
        if (response.a()) {
            view.setDoubtsEmpty(false);
        } else {
            errorHandler.handleError(view, response.a.t);
        }
    }

    @Override
    public void b(tk.a_2<CustomResponse> call, Throwable t) {
        view.showNoInternet();
        // Network failures are reported as status 500.
        errorHandler.handleError(view, 500);
    }
}
