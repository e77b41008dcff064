/*
 * Bridges a finished file upload to the attempt record: the storage key of the uploaded answers
 * file is logged and then saved with the quiz id through the view model.
 */
package app.callbacks;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.result.StorageUploadFileResult;

import app.course.ui.QuizFragment;
import logging.Logger;
import viewmodel.QuizUploadViewModel;

/** The quiz answers file is stored: the attempt is recorded on the server with its key. */
public final class UploadSuccessListener implements Consumer<StorageUploadFileResult> {
    public final QuizUploadViewModel viewModel;
    public final int quizId;
    public final QuizFragment fragment;

    public UploadSuccessListener(QuizUploadViewModel viewModel, int quizId, QuizFragment fragment) {
        this.viewModel = viewModel;
        this.quizId = quizId;
        this.fragment = fragment;
    }

    @Override
    public void accept(StorageUploadFileResult result) {
        Logger.log("Successfully uploaded: %s", result.getKey());
        // The key returned by storage is the reference the attempt is saved with, together with
        // the quiz id and fragment given at construction.
        viewModel.saveAttempt(quizId, result.getKey(), fragment);
    }
}
