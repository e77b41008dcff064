package app.ui.callback;

import android.app.Activity;

public interface ActivityLaunchCallback extends BaseCallback {
    /**
     * The caller's Activity is passed with the other values in a single call.
     */
    void launchActivity(int have_hotstar, int order_id, String lan, String api_level, Activity activity, int type, int submit_image);

    @Override
    void onProgress(int i, String request, int have_hotstar, int order_id, int activity);
}
