package app.callbacks;

import app.ui.callback.DoubtCallback;

/** Reply of a course's teachers on the selected stack's server: handled as TeachersCallback handles it. */
public final class TeachersByUrlCallback extends TeachersCallback {
    public TeachersByUrlCallback(DoubtCallback view, DoubtsViewModel viewModel) {
        super(view, viewModel);
    }
}
