/*
 * Gives feedback on a report submission through toasts on the application context. A successful
 * response shows the submitted message and logs it, and an error status shows the server error. A
 * network failure is only logged, with no toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.tornevo.core.model.StatusResponseModel;
import com.msstudy.guru.R;

import helpers.ErrorFormatter;
import helpers.ToastUtils;

public class ReportCallback implements retrofit2.Callback<StatusResponseModel> {

    public final ReportViewModel viewModel;

    public ReportCallback(ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(retrofit2.Call<StatusResponseModel> call, retrofit2.Response<StatusResponseModel> response) {
        // The success toast appears only for a successful response; an error status shows the server error.
        if (!response.isSuccessful()) {
            ToastUtils.show(viewModel.application, R.string.server_error, viewModel.application, Toast.LENGTH_SHORT);
            return;
        }
        ToastUtils.show(viewModel.application, R.string.report_submitted_successfully, viewModel.application, Toast.LENGTH_SHORT);
        logging.Logger.log("Report Submitted Successfully ");
    }

    @Override
    public void onFailure(retrofit2.Call<StatusResponseModel> call, Throwable t) {
        logging.Logger.log(ErrorFormatter.format(t, new StringBuilder("Report Submitted Failure : ")));
    }
}
