/*
 * Reports tab and page positions, a deleted item id, and a ready DataRequest.
 */
package app.ui.callback;

import app.download.DataRequest;

public interface IndexActionCallback extends BaseCallback {
    void onTabSelected(int position);
    void onItemDeleted(int id);
    void onRequestReady(DataRequest dataRequest);
    void onPageChanged(int position);
}
