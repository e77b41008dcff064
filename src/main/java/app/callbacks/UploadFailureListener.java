/*
 * Logs the storage error's message and tells the quiz fragment that its answers file did not
 * upload.
 */
package app.callbacks;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;

import app.course.ui.QuizFragment;
import logging.Logger;

/** The quiz answers file could not be stored. */
public final class UploadFailureListener implements Consumer<StorageException> {
    public final QuizFragment fragment;

    public UploadFailureListener(QuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(StorageException error) {
        Logger.log("Upload failed - %s", error.getMessage());
        fragment.onUploadFailed();
    }
}
