package app.callbacks;

import app.ui.callback.BaseCallback;

/** The error dispatch of a view model (BaseViewModel's), as the quiz callbacks reach it. */
public interface ErrorHandler {
    void handleError(BaseCallback view, int code);

    void handleApiError(BaseCallback view, int code);
}
