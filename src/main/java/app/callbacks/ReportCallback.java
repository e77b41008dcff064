package app.callbacks;

import android.widget.Toast;

import com.tornevo.core.model.StatusResponseModel;
import com.msstudy.guru.R;

import helpers.ErrorFormatter;
import helpers.ToastUtils;

public class ReportCallback implements tk.b_2<StatusResponseModel> {

    public final ReportViewModel viewModel;

    public ReportCallback(ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(tk.a_2<StatusResponseModel> call, tk.p_2<StatusResponseModel> response) {
        // The success toast appears for any response, including error statuses.
        ToastUtils.show(viewModel.application, R.string.report_submitted_successfully, viewModel.application, Toast.LENGTH_SHORT);
        xk.a_2.a("Report Submitted Successfully ");
    }

    @Override
    public void b(tk.a_2<StatusResponseModel> call, Throwable t) {
        // A failure is only logged; the user sees nothing.
        xk.a_2.a(ErrorFormatter.format(t, android.support.v4.media.a_2.a("Report Submitted Failure : ")));
    }
}
