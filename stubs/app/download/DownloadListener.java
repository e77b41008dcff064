package app.download;

/**
 * Part of the download-manager stand-in (see DownloadManager): the events of the downloads, called
 * on the main thread.
 */
public interface DownloadListener {
    void onAdded(DataRequest download);

    void onQueued(DataRequest download, boolean waitingOnNetwork);

    /** etaMillis is -1 while unknown; bytesPerSecond is the current speed. */
    void onProgress(DataRequest download, long etaMillis, long bytesPerSecond);

    void onPaused(DataRequest download);

    void onResumed(DataRequest download);

    void onCancelled(DataRequest download);

    void onRemoved(DataRequest download);

    void onDeleted(DataRequest download);

    void onError(DataRequest download, DownloadError error, Throwable throwable);

    void onCompleted(DataRequest download);
}
