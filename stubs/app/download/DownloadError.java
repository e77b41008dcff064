package app.download;

/**
 * Part of the download-manager stand-in (see DownloadManager): why a download or a request failed.
 */
public class DownloadError {
    public final String name;
    public final Throwable throwable;

    public DownloadError(String name, Throwable throwable) {
        this.name = name;
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        return throwable == null ? name : name + ": " + throwable;
    }
}
