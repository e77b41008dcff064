/*
 * Shared callbacks plus a counselling list, a status string, and open and close notices for the
 * counselling view.
 */
package app.ui.callback;

import com.tornevo.core.model.CounsellingDataModel;

import java.util.List;

public interface CounsellingCallback extends BaseCallback {
    void showCounsellingList(List<CounsellingDataModel> data);

    void showCounsellingStatus(String status);

    void onCounsellingOpened();

    void onCounsellingClosed();
}
