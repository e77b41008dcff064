/*
 * Starts a Razorpay checkout for the course held by the given live-class fragment when its view is
 * tapped. onClick reads price, id and name from the fragment's course model, fills a
 * PaymentHelper, builds a notes object with user and item data, and opens checkout on the
 * fragment's activity. Checkout errors are logged, not rethrown.
 */
package app.course.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tornevo.core.fragment.FragmentLiveClassYoutubeUnpaid;
import com.tornevo.core.utils.PaymentHelper;
import com.msstudy.guru.R;
import com.razorpay.Checkout;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class RazorpayCheckoutListener implements View.OnClickListener{

    public final FragmentLiveClassYoutubeUnpaid fragment;

    public RazorpayCheckoutListener(FragmentLiveClassYoutubeUnpaid fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Prices are whole rupees, and times 100 give paise, e.g. "499" becomes 49900; a price
        // that is not an integer makes parseInt throw here, before the try blocks.
        final PaymentHelper paymentHelper = new PaymentHelper(fragment.getContext(), String.valueOf(Integer.parseInt(fragment.courseModel.getPrice())*100));
        final int id = Integer.parseInt(fragment.courseModel.getId());
        final String name = fragment.courseModel.getCourseName();
        final Integer amount = Integer.parseInt(fragment.courseModel.getPrice()) * 100;
        final FragmentActivity activity = fragment.getActivity();

        paymentHelper.itemId = id;
        // Item type 1 is used both here and in the notes, so the two agree.
        paymentHelper.itemType = 1;

        Checkout checkout = new Checkout();
        checkout.setImage(R.drawable.app_logo);
        JSONObject paymentInformation = new JSONObject();
        try {
            paymentInformation.put("base_url", "https://api.coursehub.example/");
            paymentInformation.put("user_id", paymentHelper.loginManager.getUserId());
            paymentInformation.put("item_type", 1);
            paymentInformation.put("item_id", id);
            paymentInformation.put("amount", paymentHelper.amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paymentHelper.description = "Buying a Course : " + name;
        paymentHelper.amount = amount;

        try {
            JSONObject options = new JSONObject();
            options.put("name", "UGC NET PREPARATION");
            options.put("description", paymentHelper.description);
            options.put("currency", "INR");
            options.put("amount", paymentHelper.amount);
            options.put("prefill.email", paymentHelper.loginManager.getEmail());
            options.put("prefill.contact", paymentHelper.loginManager.getPhone());
            options.put("payment_capture", 1);
            options.put("notes", paymentInformation);
            // Logging comes after open, so options are logged only when open returns without
            // throwing.
            checkout.open(activity, options);
            Logger.log(options.toString());
        } catch (Exception e) {
            Logger.log("Error in starting Razorpay Checkout %s", e.getMessage());
        }
    }


}
