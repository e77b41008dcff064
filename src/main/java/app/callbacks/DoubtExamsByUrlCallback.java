package app.callbacks;

import app.ui.callback.DoubtCallback;

/** Reply of the selected stack's doubt exams: handled as DoubtExamsCallback handles it. */
public final class DoubtExamsByUrlCallback extends DoubtExamsCallback {
    public DoubtExamsByUrlCallback(DoubtsViewModel viewModel, DoubtCallback view) {
        super(viewModel, view);
    }
}
