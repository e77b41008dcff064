/*
 * Handles the reply to a forgot-password request, using view as the ForgotPasswordActivity it is
 * cast to. Success needs both a 2xx response and a body status of 200; the progress dialog is then
 * closed and the form is swapped for the success layout showing the server's message. Otherwise a
 * 401 goes to HomeViewModel's handleError, and other cases show the body's message or a generic
 * text.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.view.View;

import com.tornevo.core.activity.ForgotPasswordActivity;
import com.tornevo.core.model.UpdateNameResponse;

import app.ui.callback.ForgotPasswordView;
import app.util.AppUtils;

public class ForgotPasswordCallback implements retrofit2.Callback<UpdateNameResponse> {

    public final ForgotPasswordView view;
    public final HomeViewModel viewModel;

    public ForgotPasswordCallback(HomeViewModel viewModel, ForgotPasswordView view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public void onResponse(retrofit2.Call<UpdateNameResponse> call, retrofit2.Response<UpdateNameResponse> response) {

        if(response.isSuccessful() && response.body().getStatus() == 200){
            String message = response.body().getMessage();
            ForgotPasswordActivity activity = (ForgotPasswordActivity) view;
            // The dialog is dismissed only while the activity is not finishing and the dialog is
            // showing.
            if (!activity.isFinishing()) {
                ProgressDialog dialog = activity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }
            activity.binding.messageText.setText(message);
            activity.binding.successLayout.setVisibility(View.VISIBLE);
            activity.binding.formLayout.setVisibility(View.GONE);
            activity.binding.successLayout.setVisibility(View.VISIBLE);
        }else{
            // Retrofit gives a null body for non-2xx responses, so the body message below can only
            // come from a 2xx reply whose status is not 200.
            if(response.code() == 401){
                viewModel.handleError(view,401);
            }else if(response.body() != null && !AppUtils.isNullOrEmptyText(response.body().getMessage())){
                ((ForgotPasswordActivity) view).showMessage(response.body().getMessage());
            }else{
                ((ForgotPasswordActivity) view).showMessage("Server Error");
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<UpdateNameResponse> call, Throwable t) {
        ((ForgotPasswordActivity) view).showMessage("Server Error");
        // A network failure both shows the message and reports code 500 to the view model.
        viewModel.handleError(view,500);

    }
}
