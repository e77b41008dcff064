package app.download;

/**
 * Part of the download-manager stand-in (see DownloadManager): what to download (URL) and where
 * to (file path), in a group.
 */
public class DownloadRequest {
    public final String url;
    public final String file;
    public int groupId;

    public DownloadRequest(String url, String file) {
        this.url = url;
        this.file = file;
    }

    /** The id the download of this request gets. */
    public int getId() {
        return (url + "\n" + file).hashCode();
    }

    @Override
    public String toString() {
        return "DownloadRequest(url=" + url + ", file=" + file + ", group=" + groupId + ")";
    }
}
