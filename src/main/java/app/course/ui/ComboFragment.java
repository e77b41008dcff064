/*
 * Lists combos through the shared course items loader and starts a purchase when one is tapped. A
 * tap asks ComboViewModel to create an order for the combo's id, title and whole-rupee price. This
 * fragment, as ActivityLaunchCallback, then receives launchActivity. That opens Razorpay checkout
 * with the order id read from the default preferences and records the combo id on a CourseActivity
 * host.
 */
package app.course.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.msstudy.guru.R;
import com.razorpay.Checkout;
import com.tornevo.core.activity.CourseActivity;

import org.json.JSONObject;

import app.callbacks.ComboViewModel;
import app.ui.callback.ActivityLaunchCallback;
import app.util.AppUtils;
import logging.Logger;

/**
 * The combo courses tab: the combos, under a pull to refresh; a tapped combo gets its Razorpay order
 * (RazorPayOrderCallback), then checkout opens. CourseActivity records a payment Razorpay reports as successful.
 */
public class ComboFragment extends CourseItemsFragment implements ActivityLaunchCallback {
    public ComboViewModel comboViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        comboViewModel = new ViewModelProvider(this).get(ComboViewModel.class);
        // The adapter is created when the base class is built, so its click handler can be set
        // here, before any view exists. The id must be an integer string and the price a decimal
        // string, otherwise parsing throws; the price is truncated, so "499.99" becomes 499.
        adapter.onItemClick = combo -> comboViewModel.createComboOrder(this, Integer.parseInt(combo.getId()), combo.getTitle(), requireActivity(),
                (int) Double.parseDouble(combo.getPrice()), 0);
    }

    @Override
    public SwipeRefreshLayout.OnRefreshListener refreshListener() {
        // Combos are not tied to a course, so the course id and the other filters are null.
        return () -> viewModel.fetchItems("combo", null, null, null, null, 0, this);
    }

    /** Opens checkout for the combo's order (RAZORPAY_ORDER_ID). */
    @Override
    public void launchActivity(int itemId, int itemType, String planName, String itemName, Activity activity, int amount, int planId) {
        if (activity instanceof CourseActivity) {
            ((CourseActivity) activity).comboId = String.valueOf(itemId);
        }
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", "Buying a " + planName + " : " + itemName);
            // The order id comes from the default preferences, not from a parameter, so it must be
            // stored there before this runs.
            options.put("order_id", AppUtils.getDefaultPrefs(activity).getString("RAZORPAY_ORDER_ID", ""));
            options.put("currency", "INR");
            // Razorpay expects the amount in paise, so 499 rupees is sent as 49900.
            options.put("amount", amount * 100);
            new Checkout().open(activity, options);
        } catch (Exception e) {
            Logger.log("Error in starting Razorpay Checkout %s", e.getMessage());
            Toast.makeText(activity, R.string.error_payment_init, Toast.LENGTH_SHORT).show();
        }
    }
}
