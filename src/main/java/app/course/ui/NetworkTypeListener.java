/*
 * A single switch listener serves two owners. The constructor records which owner it has in kind,
 * and onCheckedChanged casts owner back and sets that owner's global download network type.
 * Checked means Wi-Fi only; unchecked allows all networks.
 */
package app.course.ui;

import android.widget.CompoundButton;

public final class NetworkTypeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 marks a LogTags owner and 1 a DownloadVideoFragment. Any value other than 0 takes the
     * DownloadVideoFragment branch.
     */
    public final int kind;
    public final Object owner;

    public NetworkTypeListener(LogTags owner) {
        this.kind = 0;
        this.owner = owner;
    }

    public NetworkTypeListener(DownloadVideoFragment owner) {
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 0:
                LogTags logTags = (LogTags) this.owner;
                if (isChecked) {
                    logTags.downloader.setGlobalNetworkType(app.download.NetworkType.WIFI_ONLY);
                    return;
                } else {
                    logTags.downloader.setGlobalNetworkType(app.download.NetworkType.ALL);
                    return;
                }
            default:
                DownloadVideoFragment downloadVideoFragment = (DownloadVideoFragment) this.owner;
                if (isChecked) {
                    downloadVideoFragment.downloadManager.setGlobalNetworkType(app.download.NetworkType.WIFI_ONLY);
                    return;
                } else {
                    downloadVideoFragment.downloadManager.setGlobalNetworkType(app.download.NetworkType.ALL);
                    return;
                }
        }
    }
}
