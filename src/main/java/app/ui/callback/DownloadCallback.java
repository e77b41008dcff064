/*
 * Takes a download request and must return a NewDownloadModel for a given title.
 */
package app.ui.callback;

import com.tornevo.core.model.NewDownloadModel;

import app.download.DataRequest;

public interface DownloadCallback extends BaseCallback {
    void onDownloadRequested(DataRequest request);

    NewDownloadModel getNewDownload(String title);
}
