package app.callbacks;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageUploadInputStreamResult;
import com.amplifyframework.storage.result.StorageUploadResult;

import app.ui.callback.InstantDoubtsView;

/**
 * One class serves both outcomes. kind decides whether obj is an upload result or a
 * StorageException, so a wrong pairing throws ClassCastException.
 */
public final class UploadResultConsumer implements Consumer {
    // 0 handles a finished upload, any other value an upload failure
    public final int kind;
    public final InstantDoubtsView listener;

    public UploadResultConsumer(InstantDoubtsView listener, int i) {
        this.kind = i;
        this.listener = listener;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                InstantDoubtsView listener = this.listener;
                StorageUploadResult result = (StorageUploadInputStreamResult) obj;
                // showNoInternet is called on both paths before the outcome is reported.
                listener.showNoInternet();
                xk.a_2.a("Successfully uploaded: https://storage.example/public/" + result.getKey());
                // Success reports a public URL made from the stored key.
                listener.onDoubtSubmitted(true, "Success", "https://storage.example/public/" + result.getKey());
                return;
            default:
                InstantDoubtsView listener2 = this.listener;
                StorageException failure = (StorageException) obj;
                listener2.showNoInternet();
                // Failure passes no URL. A missing message is sent as the text "null".
                listener2.onDoubtSubmitted(false, String.valueOf(failure.getMessage()), null);
                xk.a_2.a("Upload failed -- %s", String.valueOf(failure.getCause()));
                xk.a_2.a("Upload failed -- %s", failure.getMessage());
                xk.a_2.a("Upload failed -- %s", failure.getRecoverySuggestion());
                return;
        }
    }
}
