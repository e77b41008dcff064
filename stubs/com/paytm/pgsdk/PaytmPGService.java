package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Paytm PG SDK's PaytmPGService (the SDK is not served by any registry here).
 * It holds the order it is given and, as billing stand-in, answers every transaction UNPAID: the
 * callback gets STATUS TXN_FAILURE for the order. No payment page exists here; a payment can
 * succeed only through a test's own call to the callback kept in {@link #lastCallback}.
 */
public class PaytmPGService {
    private static PaytmPGService stagingService;
    /** The callback of the last transaction started (a test may report its own result to it). */
    public static PaytmPaymentTransactionCallback lastCallback;
    private PaytmOrder order;

    public static synchronized PaytmPGService getStagingService() {
        if (stagingService == null) stagingService = new PaytmPGService();
        return stagingService;
    }

    public synchronized void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    public synchronized void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                                     PaytmPaymentTransactionCallback callback) {
        lastCallback = callback;
        final Bundle response = new Bundle();
        if (order != null) {
            response.putString("ORDERID", order.getRequestParamMap().get("ORDER_ID"));
            response.putString("TXNAMOUNT", order.getRequestParamMap().get("TXN_AMOUNT"));
        }
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPMSG", "Payment not made: Paytm is not available in this build");
        order = null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactionResponse(response));
    }
}
