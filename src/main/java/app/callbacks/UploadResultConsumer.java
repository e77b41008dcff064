/*
 * Reports the end of a doubt attachment upload to an InstantDoubtsCallback listener, and
 * showNoInternet is called first in both cases. A finished upload builds the file's public URL
 * from the storage public URL prefix and the stored object key, then calls onDoubtSubmitted with
 * true, "Success" and that URL. A failure calls onDoubtSubmitted with false and the exception
 * message, then logs the cause, the message and the recovery suggestion.
 */
package app.callbacks;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageUploadInputStreamResult;
import com.amplifyframework.storage.result.StorageUploadResult;

import app.ui.callback.InstantDoubtsCallback;

/**
 * One class serves both outcomes. kind decides whether outcome is an upload result or a
 * StorageException, so a wrong pairing throws ClassCastException.
 */
public final class UploadResultConsumer implements Consumer {
    // 0 handles a finished upload, any other value an upload failure
    public final int kind;
    public final InstantDoubtsCallback listener;

    public UploadResultConsumer(InstantDoubtsCallback listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void accept(Object outcome) {
        switch (kind) {
            case 0:
                StorageUploadResult result = (StorageUploadInputStreamResult) outcome;
                listener.showNoInternet();
                // The prefix and the key are joined with no separator added.
                logging.Logger.log("Successfully uploaded: " + app.util.AppUtils.getStoragePublicUrl() + result.getKey());
                listener.onDoubtSubmitted(true, "Success", app.util.AppUtils.getStoragePublicUrl() + result.getKey());
                return;
            default:
                // String.valueOf turns a null message into the text "null" rather than passing
                // null on.
                StorageException failure = (StorageException) outcome;
                listener.showNoInternet();
                listener.onDoubtSubmitted(false, String.valueOf(failure.getMessage()), null);
                logging.Logger.log("Upload failed -- %s", String.valueOf(failure.getCause()));
                logging.Logger.log("Upload failed -- %s", failure.getMessage());
                logging.Logger.log("Upload failed -- %s", failure.getRecoverySuggestion());
                return;
        }
    }
}
