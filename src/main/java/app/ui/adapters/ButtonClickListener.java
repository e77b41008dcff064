/*
 * Forwards a tap on a PDF download row to the adapter's callback with the row's id, choosing which
 * callback by code.
 */
package app.ui.adapters;

import android.view.View;

import com.tornevo.core.adapter.NewDownloadPdfAdapter;

/** A PDF download row's action: 0 retry, 1 resume, 2 pause, 3 download (resume). */
public final class ButtonClickListener implements View.OnClickListener {
    public final NewDownloadPdfAdapter adapter;
    public final NewDownloadPdfAdapter.DownloadItem item;
    public final int code;

    public ButtonClickListener(NewDownloadPdfAdapter adapter, NewDownloadPdfAdapter.DownloadItem item, int code) {
        this.adapter = adapter;
        this.item = item;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // Only 0 and 2 have their own branch. Every other code, 1 and 3 included, reaches
        // onItemDeleted. The callback is read through the adapter at click time.
        switch (code) {
            case 0:
                adapter.callback.onPageChanged(item.id);
                break;
            case 2:
                adapter.callback.onTabSelected(item.id);
                break;
            default:
                adapter.callback.onItemDeleted(item.id);
                break;
        }
    }
}
