package app.callbacks;

import app.ui.callback.DoubtCallback;

/** Reply of a doubt deletion on the selected stack's server: handled as DeleteDoubtCallback handles it. */
public final class DeleteDoubtByUrlCallback extends DeleteDoubtCallback {
    public DeleteDoubtByUrlCallback(DoubtCallback view, DoubtsViewModel viewModel) {
        super(view, viewModel);
    }
}
