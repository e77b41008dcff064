package app.course.ui;

import java.util.List;

import app.download.DataRequest;
import app.functional.ValueConsumer;

/** The downloads of the video group, shown in the downloads list (rows of stored videos only). */
public final class GroupDownloadsCallback implements ValueConsumer<List<DataRequest>> {
    public final DownloadVideoFragment fragment;

    public GroupDownloadsCallback(DownloadVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<DataRequest> downloads) {
        for (DataRequest download : downloads) {
            if (fragment.getNewDownload(download.getUrl()) != null) {
                fragment.adapter.updateDownload(download);
            }
        }
    }
}
