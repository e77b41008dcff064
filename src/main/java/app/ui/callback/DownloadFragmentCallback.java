package app.ui.callback;

/** What the host of the downloads screen is handed as (DownloadVideoFragment's second constructor); no calls are made on it. */
public interface DownloadFragmentCallback {
}
