package app.download;

/**
 * Part of the download-manager stand-in (see DownloadManager): one download and its state.
 */
public class DataRequest {
    int id;
    String url;
    String file;
    int group;
    DownloadState state = DownloadState.NONE;
    long downloaded;
    long total = -1;
    String error;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    /** The path of the file the download writes. */
    public String getFile() {
        return file;
    }

    public int getGroup() {
        return group;
    }

    public DownloadState getState() {
        return state;
    }

    public long getDownloadedBytes() {
        return downloaded;
    }

    /** Size in bytes, -1 while unknown. */
    public long getTotal() {
        return total;
    }

    /** Percent done, -1 while the size is unknown. */
    public int getProgress() {
        if (total <= 0) return state == DownloadState.DONE ? 100 : -1;
        return (int) (downloaded * 100 / total);
    }

    DataRequest copy() {
        DataRequest c = new DataRequest();
        c.id = id;
        c.url = url;
        c.file = file;
        c.group = group;
        c.state = state;
        c.downloaded = downloaded;
        c.total = total;
        c.error = error;
        return c;
    }

    @Override
    public String toString() {
        return "Download(id=" + id + ", url=" + url + ", file=" + file + ", state=" + state
                + ", downloaded=" + downloaded + ", total=" + total + ")";
    }
}
