package app.functional;

/**
 * Part of the download-manager stand-in (see app.download.DownloadManager): the callback that
 * receives one value (a request, a list of downloads or an error).
 */
public interface ValueConsumer<T> {
    void accept(T value);
}
