/*
 * Handles the product page's buy button and the payment steps that follow it. onClick sends the
 * purchase request and hands the reply to a PaymentInitCallback, which gets this listener as its
 * LiveClassCallback. Through onLiveClassUpdated that callback leads to Razorpay Checkout, opened
 * with the order id stored in preferences. The remaining callback methods pass loading, message
 * and error reports to the fragment or do nothing.
 */
package app.course.ui;

import android.view.View;

import com.msstudy.guru.R;
import com.razorpay.Checkout;

import org.json.JSONObject;

import app.callbacks.PaymentInitCallback;
import app.callbacks.PaymentRepository;
import app.ui.callback.LiveClassCallback;
import app.util.AppUtils;

/**
 * The product page's buy button: initiates the purchase of the product (quantity, size and colour chosen,
 * total price) on the server; its reply creates the order (PaymentInitCallback mode 0), which comes back
 * here to open Razorpay checkout. The host activity records the purchase only on a reported payment.
 */
public class ProductBuyClickListener implements View.OnClickListener, LiveClassCallback {
    public final ProductInfoFragment fragment;

    public ProductBuyClickListener(ProductInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The title carries the chosen options. For example, a product "Pen" with quantity 2, size
        // M and colour Red gives "Pen (2, M, Red)".
        String title = fragment.product.getTitle() + " (" + fragment.selectedQuantity + ", " + fragment.selectedSize + ", " + fragment.selectedColor + ")";
        PaymentRepository repository = fragment.paymentRepository;
        // The product id, and the total price below, are parsed as ints. Non-numeric text throws
        // out of onClick.
        int id = Integer.parseInt(fragment.product.getId());
        repository.apiService.purchaseCourse(repository.userSession.getUserId(), Integer.parseInt(fragment.totalPrice), "0", id, title, "-1", "0", "-1")
                .enqueue(new PaymentInitCallback(repository, 0, this, id, -1, fragment.product.getId(), fragment.totalPrice,
                        fragment.getActivity(), 5, Integer.parseInt(fragment.selectedQuantity), fragment));
    }

    @Override
    public void onLiveClassSelected(int price, String title) {
    }

    @Override
    public void showLiveClassMessage(String message) {
        fragment.showToast(message);
    }

    @Override
    public void onLiveClassUpdated(int a, int b, String c, String d) {
        // Any failure while building the options or opening Checkout, including a non-numeric d,
        // is caught and logged, and the user gets the payment error toast.
        try {
            JSONObject options = new JSONObject();
            options.put("name", fragment.getString(R.string.app_name));
            options.put("description", "Buying a Product : " + fragment.product.getTitle());
            // The order id is read from the default preferences under RAZORPAY_ORDER_ID and falls
            // back to "" when absent.
            options.put("order_id", AppUtils.getDefaultPrefs(fragment.requireContext()).getString("RAZORPAY_ORDER_ID", ""));
            options.put("currency", "INR");
            // Razorpay takes the amount in the smallest currency unit, so rupees become paise. For
            // example, "499" gives 49900.
            options.put("amount", Integer.parseInt(d) * 100);
            new Checkout().open(fragment.requireActivity(), options);
        } catch (Exception e) {
            logging.Logger.log("Error in starting Razorpay Checkout %s", e.getMessage());
            fragment.showToast(fragment.getString(R.string.error_payment_init));
        }
    }

    @Override
    public void onLiveClassScheduled(int a, int b, String c, String d, int e) {
    }

    @Override
    public void showLoading() {
        fragment.showLoading();
    }

    @Override
    public void hideLoading() {
        fragment.hideLoading();
    }

    @Override
    public void showError() {
        fragment.showError();
    }

    @Override
    public void showEmptyState() {
        fragment.showEmptyState();
    }

    @Override
    public void showToast(String message) {
        fragment.showToast(message);
    }

    @Override
    public void showMessage(String message) {
        fragment.showMessage(message);
    }

    @Override
    public void showDialog(String title, String message, int type) {
        fragment.showDialog(title, message, type);
    }

    @Override
    public void onProgress(int progress, String message, int max, int total, int request) {
    }
}
