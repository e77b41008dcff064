package app.course.ui;

import android.app.ProgressDialog;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.adapters.ToastHelper;

import com.tornevo.core.model.UpdateNameResponse;
import com.msstudy.guru.R;

import java.net.HttpURLConnection;

import tk.a_2;
import tk.b_2;
import tk.p_2;

public class UpdateNameCallback implements b_2<UpdateNameResponse> {

    public final ProfileSettingsFragment fragment;
    public final ProgressDialog dialog;

    public UpdateNameCallback(final ProfileSettingsFragment fragment, final ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void a(a_2<UpdateNameResponse> call, p_2<UpdateNameResponse> response) {
        if (response.a()) {
            if (response.b.getData() != null) {
                fragment.loginManager.setName(((TextView) fragment.binding.generalName).getText().toString());
                Toast.makeText(fragment.getActivity(), response.b.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else if (HttpURLConnection.HTTP_UNAUTHORIZED == response.a.t) {
            ToastHelper.showToast(fragment.activity, R.string.session_timeout, fragment.activity, Toast.LENGTH_SHORT);
            fragment.logout();
        } else {
            Toast.makeText(fragment.getActivity(), "error " + response.c.toString(), Toast.LENGTH_SHORT).show();
        }

        dialog.dismiss();
    }

    @Override
    public void b(a_2<UpdateNameResponse> call, Throwable t) {
        dialog.dismiss();
        Toast.makeText(fragment.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
