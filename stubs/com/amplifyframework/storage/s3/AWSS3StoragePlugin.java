/*
 * Unlike Amplify's S3 plugin, which sends uploads to a bucket, this stub copies each upload's
 * bytes on one background thread through store() and posts the outcome to the main looper. It
 * ignores the upload options, so every key lands under the public folder whatever access level is
 * asked for.
 */
package com.amplifyframework.storage.s3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StoragePlugin;
import com.amplifyframework.storage.operation.StorageDownloadFileOperation;
import com.amplifyframework.storage.operation.StorageGetUrlOperation;
import com.amplifyframework.storage.operation.StorageListOperation;
import com.amplifyframework.storage.operation.StorageRemoveOperation;
import com.amplifyframework.storage.operation.StorageUploadFileOperation;
import com.amplifyframework.storage.operation.StorageUploadInputStreamOperation;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageGetUrlOptions;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StorageRemoveOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageGetUrlResult;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.result.StorageUploadInputStreamResult;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Amplify's S3 storage plugin (aws-storage-s3, not served here). Uploads are written
 * to a local folder, {@code <folder>/public/<key>} (the folder: the configuration's "localDir", else the
 * system property storage.dir, else {@code <files dir>/s3-storage}), and the key is returned; results reach the consumers on the main
 * thread. Only uploads are provided; the other storage calls report a StorageException.
 */
public final class AWSS3StoragePlugin extends StoragePlugin<File> {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File configuredDir;
    private Context context;

    @Override
    public String getPluginKey() {
        return "awsS3StoragePlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
        String dir = pluginConfiguration == null ? "" : pluginConfiguration.optString("localDir", "");
        configuredDir = dir.isEmpty() ? null : new File(dir);
        this.context = context.getApplicationContext();
    }

    /** The storage folder: the configured "localDir", else the system property storage.dir, else files/s3-storage. */
    private File root() {
        if (configuredDir != null) return configuredDir;
        String dir = System.getProperty("storage.dir");
        return dir != null && !dir.isEmpty() ? new File(dir) : new File(context.getFilesDir(), "s3-storage");
    }

    @Override
    public File getEscapeHatch() {
        // Amplify's plugin hands out its S3 client here; this stub returns only the local storage
        // folder.
        return root();
    }

    @Override
    public String getVersion() {
        // A fixed text, not a library version as in Amplify.
        return "stand-in";
    }

    /** The file a key is stored in. */
    public File fileForKey(String key) {
        return new File(new File(root(), "public"), key);
    }

    private void store(String key, InputStream in, Runnable onDone, Consumer<StorageException> onError) {
        executor.execute(() -> {
            try {
                File target = fileForKey(key);
                File parent = target.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create " + parent);
                }
                try (InputStream source = in; OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = source.read(buffer)) != -1) out.write(buffer, 0, n);
                }
                mainHandler.post(onDone);
            } catch (Exception e) {
                StorageException error = new StorageException("Upload of " + key + " failed: " + e.getMessage(), e,
                        "Check that the local storage folder is writable.");
                mainHandler.post(() -> onError.accept(error));
            }
        });
    }

    private static <R> StorageUploadInputStreamOperation<R> inputStreamOperation(R request) {
        return new StorageUploadInputStreamOperation<R>(request) {
            // Amplify's operations control the running transfer; these do nothing, so cancelling
            // or pausing never stops the copy already queued on the executor.
            @Override public void start() { }
            @Override public void pause() { }
            @Override public void resume() { }
            @Override public void cancel() { }
        };
    }

    private static <R> StorageUploadFileOperation<R> fileOperation(R request) {
        return new StorageUploadFileOperation<R>(request) {
            @Override public void start() { }
            @Override public void pause() { }
            @Override public void resume() { }
            @Override public void cancel() { }
        };
    }

    private void unsupported(String what, Consumer<StorageException> onError) {
        mainHandler.post(() -> onError.accept(new StorageException(what + " is not provided by the storage stand-in",
                "Only uploads are stored locally.")));
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
            Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        return uploadInputStream(key, local, StorageUploadInputStreamOptions.defaultInstance(), onSuccess, onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local, StorageUploadInputStreamOptions options,
            Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        store(key, local, () -> onSuccess.accept(StorageUploadInputStreamResult.fromKey(key)), onError);
        return inputStreamOperation(key);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local, StorageUploadInputStreamOptions options,
            Consumer<StorageTransferProgress> onProgress, Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        // The progress consumer is dropped, so it is never called, whereas Amplify reports
        // transfer progress to it.
        return uploadInputStream(key, local, options, onSuccess, onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local,
            Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return uploadFile(key, local, StorageUploadFileOptions.defaultInstance(), onSuccess, onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options,
            Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        InputStream in;
        try {
            in = new FileInputStream(local);
        } catch (IOException e) {
            mainHandler.post(() -> onError.accept(new StorageException("Cannot read " + local, e, "Check the file.")));
            return fileOperation(key);
        }
        store(key, in, () -> onSuccess.accept(StorageUploadFileResult.fromKey(key)), onError);
        return fileOperation(key);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options,
            Consumer<StorageTransferProgress> onProgress, Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return uploadFile(key, local, options, onSuccess, onError);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String key, Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        unsupported("getUrl", onError);
        // Amplify performs the call and returns an operation; this stub only posts an error and
        // returns null to the caller.
        return null;
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String key, StorageGetUrlOptions options, Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        unsupported("getUrl", onError);
        return null;
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        unsupported("downloadFile", onError);
        return null;
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options,
            Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        unsupported("downloadFile", onError);
        return null;
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options,
            Consumer<StorageTransferProgress> onProgress, Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        unsupported("downloadFile", onError);
        return null;
    }

    @Override
    public StorageRemoveOperation<?> remove(String key, Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        unsupported("remove", onError);
        return null;
    }

    @Override
    public StorageRemoveOperation<?> remove(String key, StorageRemoveOptions options, Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        unsupported("remove", onError);
        return null;
    }

    @Override
    public StorageListOperation<?> list(String path, Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        unsupported("list", onError);
        return null;
    }

    @Override
    public StorageListOperation<?> list(String path, StorageListOptions options, Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        unsupported("list", onError);
        return null;
    }
}
