package com.tornevo.core.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.activity.CourseExploreActivity;

import app.callbacks.HomeViewModel;
import app.callbacks.PaymentCallback;
import app.util.LoadingDialog;

/**
 * One Razorpay payment of an item: its id, type, amount (paise) and description. The host
 * activity hands it Razorpay's success, and only then is the purchase recorded on the server.
 */
public class PaymentHelper {
    public final Context context;
    public final LoadingDialog loginManager;
    public int itemId;
    public int itemType;
    public Integer amount;
    public String description;

    public PaymentHelper(Context context, String amount) {
        this.context = context;
        this.amount = Integer.valueOf(amount);
        this.loginManager = new LoadingDialog(context);
        if (context instanceof CourseExploreActivity) ((CourseExploreActivity) context).paymentHelper = this;
    }

    public void onPaymentSuccess(String paymentId) {
        HomeViewModel viewModel = new ViewModelProvider((FragmentActivity) context).get(HomeViewModel.class);
        viewModel.apiService.savePurchase(Integer.parseInt(loginManager.getUserId()), 0, description, itemType,
                        String.valueOf(itemId), "0", "0", viewModel.preferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"))
                .enqueue(new PaymentCallback(viewModel));
    }
}
