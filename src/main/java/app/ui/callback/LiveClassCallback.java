package app.ui.callback;

public interface LiveClassCallback extends BaseCallback {
    /**
     * Only the two arguments reach the implementor. No model is passed.
     */
    void onLiveClassSelected(int execute, String lan);

    void showLiveClassMessage(String request);

    void onLiveClassUpdated(int have_hotstar, int order_id, String lan, String api_level);

    /**
     * This takes the same four leading arguments as onLiveClassUpdated plus one more int.
     */
    void onLiveClassScheduled(int have_hotstar, int order_id, String lan, String api_level, int activity);
}
