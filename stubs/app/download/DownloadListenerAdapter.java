/*
 * Every event method has an empty body, so a subclass overrides only the events it handles.
 */
package app.download;

/**
 * Part of the download-manager stand-in (see DownloadManager): a listener that ignores every event
 * it does not override.
 */
public abstract class DownloadListenerAdapter implements DownloadListener {
    @Override public void onAdded(DataRequest download) { }
    @Override public void onQueued(DataRequest download, boolean waitingOnNetwork) { }
    @Override public void onProgress(DataRequest download, long etaMillis, long bytesPerSecond) { }
    @Override public void onPaused(DataRequest download) { }
    @Override public void onResumed(DataRequest download) { }
    @Override public void onCancelled(DataRequest download) { }
    @Override public void onRemoved(DataRequest download) { }
    @Override public void onDeleted(DataRequest download) { }
    @Override public void onError(DataRequest download, DownloadError error, Throwable throwable) { }
    @Override public void onCompleted(DataRequest download) { }
}
