/*
 * Handles the reply to a recorded combo lead. Any response, including an HTTP error, is only
 * logged with its status code, and its body is never read. A transport failure goes to
 * ErrorReporter with the repository's application context and Toast.LENGTH_LONG.
 */
package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import com.tornevo.core.model.PaymentResponse;

import logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The reply to the lead recorded when a paid combo could not be saved as a purchase. */
public class ComboLeadCallback implements Callback<PaymentResponse> {
    public final PaymentRepository repository;
    public final Activity activity;

    public ComboLeadCallback(PaymentRepository repository, Activity activity) {
        this.repository = repository;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
        Logger.log("insertLead onResponse " + response.code());
    }

    @Override
    public void onFailure(Call<PaymentResponse> call, Throwable t) {
        ErrorReporter.report(t, repository.application, Toast.LENGTH_LONG);
    }
}
