package com.tornevo.core.adapter;

/** Removes an expired or broken (under 1 KB) download: the screen drops it from the manager, disk and list. */
public final class DownloadRefresher implements Runnable {
    private final Object adapter;
    private final Object item;

    public DownloadRefresher(NewDownloadPdfAdapter adapter, NewDownloadPdfAdapter.DownloadItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public DownloadRefresher(NewDownloadVideoAdapter adapter, NewDownloadVideoAdapter.DownloadEntry entry) {
        this.adapter = adapter;
        this.item = entry;
    }

    @Override
    public void run() {
        if (adapter instanceof NewDownloadPdfAdapter) {
            ((NewDownloadPdfAdapter) adapter).callback.onRequestReady(((NewDownloadPdfAdapter.DownloadItem) item).download);
        } else {
            ((NewDownloadVideoAdapter) adapter).callback.onRequestReady(((NewDownloadVideoAdapter.DownloadEntry) item).request);
        }
    }
}
