/*
 * Shows navigation live classes, signals an empty result and sets a loading flag.
 */
package app.ui.callback;

import com.tornevo.core.model.NavigationLiveClassDataModel;

import java.util.List;

public interface NavigationLiveClassCallback extends BaseCallback {
    void showNavigationLiveClasses(List<NavigationLiveClassDataModel> data);

    void onNavigationEmpty();

    void setNavigationLoading(boolean loading);
}
