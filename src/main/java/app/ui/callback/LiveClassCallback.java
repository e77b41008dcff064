/*
 * Live-class selection, message, and update or schedule notices; the amount arrives as a String,
 * beside the int price taken on selection.
 */
package app.ui.callback;

public interface LiveClassCallback extends BaseCallback {
    void onLiveClassSelected(int price, String title);

    void showLiveClassMessage(String message);

    void onLiveClassUpdated(int courseId, int pricePlanId, String itemId, String amount);

    void onLiveClassScheduled(int courseId, int pricePlanId, String itemId, String amount, int activity);
}
