package app.callbacks;

import android.app.Activity;
import android.os.Bundle;

import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.tornevo.core.model.Paytm;

import app.ui.callback.LoadingCallback;
import logging.Logger;

/**
 * The result of a Paytm transaction. Only a transaction Paytm reports as TXN_SUCCESS is recorded
 * as a purchase on the server; anything else ends unpaid.
 */
public class PaytmTransactionListener implements PaytmPaymentTransactionCallback {
    public final PaymentRepository repository;
    public final LoadingCallback callback;
    public final int planName;
    public final int orderAmount;
    public final Paytm payTm;
    public final int itemType;
    public final int itemId;
    public final Activity activity;

    public PaytmTransactionListener(PaymentRepository repository, LoadingCallback callback, int planName, int orderAmount,
                                    Paytm payTm, int itemType, int itemId, Activity activity) {
        this.repository = repository;
        this.callback = callback;
        this.planName = planName;
        this.orderAmount = orderAmount;
        this.payTm = payTm;
        this.itemType = itemType;
        this.itemId = itemId;
        this.activity = activity;
    }

    @Override
    public void onTransactionResponse(Bundle inResponse) {
        String status = inResponse == null ? null : inResponse.getString("STATUS");
        Logger.log("Paytm transaction %s: %s", payTm.getOrderId(), String.valueOf(status));
        if ("TXN_SUCCESS".equals(status)) {
            // startPaytmChecksum keeps the course id in planId and the item type (PurchaseType key) in orderAmount
            repository.purchaseCourse(callback, String.valueOf(planName), orderAmount, String.valueOf(repository.planId), itemType, itemId);
        } else {
            callback.onPurchaseFailed();
        }
    }

    @Override
    public void networkNotAvailable() {
        callback.onPurchaseFailed();
    }

    @Override
    public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
        callback.onPurchaseFailed();
    }
}
