package com.paytm.pgsdk;

import android.os.Bundle;

/**
 * Stand-in for the Paytm PG SDK's transaction callback (the SDK is not served by any registry
 * here): the result of a payment reaches the app only through this.
 */
public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle inResponse);

    void networkNotAvailable();

    void onTransactionCancel(String inErrorMessage, Bundle inResponse);
}
