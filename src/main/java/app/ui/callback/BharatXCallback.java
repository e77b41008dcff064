/*
 * Shared callbacks plus delivery of one data model and an opened-link notice.
 */
package app.ui.callback;

import com.tornevo.core.model.BharatXDataModel;

public interface BharatXCallback extends BaseCallback {
    void showBharatXData(BharatXDataModel data);

    void onLinkOpened(String url);
}
