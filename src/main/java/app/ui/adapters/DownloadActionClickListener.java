/*
 * Forwards a tap on a video download row to the adapter's callback with the entry's id, choosing
 * which callback by code.
 */
package app.ui.adapters;

import android.view.View;

import com.tornevo.core.adapter.NewDownloadVideoAdapter;

/** A video download row's action: 0 retry, 1 resume, 2 pause, 3 download (resume). */
public final class DownloadActionClickListener implements View.OnClickListener {
    public final NewDownloadVideoAdapter adapter;
    public final NewDownloadVideoAdapter.DownloadEntry entry;
    public final int code;

    public DownloadActionClickListener(NewDownloadVideoAdapter adapter, NewDownloadVideoAdapter.DownloadEntry entry, int code) {
        this.adapter = adapter;
        this.entry = entry;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // Code 0 calls onPageChanged and 2 calls onTabSelected. Every other value, 1 and 3
        // included, falls to onItemDeleted. The callback is looked up through the adapter at click
        // time.
        switch (code) {
            case 0:
                adapter.callback.onPageChanged(entry.id);
                break;
            case 2:
                adapter.callback.onTabSelected(entry.id);
                break;
            default:
                adapter.callback.onItemDeleted(entry.id);
                break;
        }
    }
}
