package app.download;

/**
 * Part of the download-manager stand-in (see DownloadManager): the networks downloads may use.
 */
public enum NetworkType {
    ALL, WIFI_ONLY
}
