package app.download;

/**
 * Part of the download-manager stand-in (see DownloadManager): the states of a download.
 * QUEUE waits to start (or for Wi-Fi), RESET is a cancelled download, DONE a finished one.
 */
public enum DownloadState {
    NONE, QUEUE, DOWNLOADING, PAUSE, DONE, ERROR, RESET, RESTARTING, PENDING, REMOVING, REMOVED, DELETED
}
