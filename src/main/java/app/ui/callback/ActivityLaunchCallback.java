/*
 * Shared callbacks plus a screen-launch request; onProgress is redeclared with the same signature,
 * so one implementation serves both.
 */
package app.ui.callback;

import android.app.Activity;

public interface ActivityLaunchCallback extends BaseCallback {
    void launchActivity(int itemId, int itemType, String planName, String itemName, Activity activity, int amount, int planId);

    @Override
    void onProgress(int progress, String message, int max, int total, int request);
}
