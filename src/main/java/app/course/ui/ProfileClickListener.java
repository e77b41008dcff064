/*
 * Handles clicks on profile settings controls: each instance holds the settings fragment and an
 * action code set at construction, and onClick switches on that code. The five branches open the
 * profile editor, show security settings, run an authorization check, launch
 * DeveloperAccessActivity or, for any other code, save the edited name. All work goes through the
 * fragment's fields and methods, so the fragment must be attached and its homeViewModel, binding
 * and userId set before a click arrives.
 */
package app.course.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import api.ApiClient;
import viewmodel.AuthorizationCallback;
import app.callbacks.HomeViewModel;

import com.tornevo.core.activity.DeveloperAccessActivity;
import com.msstudy.guru.R;


public final class ProfileClickListener implements View.OnClickListener {
    // Selects which profile action this listener performs.
    public final int action;
    public final ProfileSettingsFragment fragment;

    public ProfileClickListener(ProfileSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The fragment in the settings container is replaced by a new
                // UpdateProfileFragment, and the transaction is recorded under "UpdateProfile" so
                // that Back returns to the settings screen.
                FragmentManager supportFragmentManager = this.fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.addToBackStack("UpdateProfile");
                transaction.replace(R.id.setting_fragment_container, new UpdateProfileFragment(R.id.setting_fragment_container), null);
                transaction.commit();
                return;
            case 1:
                this.fragment.showSecurityFragment();
                return;
            case 2:
                ProfileSettingsFragment profileSettingsFragment = this.fragment;
                HomeViewModel homeViewModel = profileSettingsFragment.homeViewModel;
                // An already authorized user triggers a server check whose result goes to
                // AuthorizationCallback; otherwise an authorization request starts with request
                // code 1001.
                if (homeViewModel.isAuthorized()) {
                    homeViewModel.service.checkAuthorization().enqueue(new AuthorizationCallback(homeViewModel, profileSettingsFragment));
                    return;
                } else {
                    homeViewModel.requestAuthorization(profileSettingsFragment, 1001);
                    return;
                }
            case 3:
                ProfileSettingsFragment settingsFragment = this.fragment;
                settingsFragment.startActivity(new Intent(settingsFragment.activity, DeveloperAccessActivity.class));
                return;
            default:
                ProfileSettingsFragment currentFragment = this.fragment;
                // With a network, an empty name shows a toast and stops, while a non-empty name
                // shows a progress dialog and sends updateName, handing the dialog to
                // UpdateNameCallback. Only an empty string is rejected, so a name made only of
                // spaces is sent. Without a network, only an alert is shown.
                if (currentFragment.isNetworkAvailable()) {
                    currentFragment.binding.generalName.setCursorVisible(false);
                    if (currentFragment.binding.generalName.getText().toString().isEmpty()) {
                        Toast.makeText(currentFragment.getActivity(), "Your Name cannot be blank", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ProgressDialog progressDialog = new ProgressDialog(currentFragment.getActivity());
                    progressDialog.setTitle("Updating Name");
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();
                    ApiClient.getInstance().getService().updateName(currentFragment.userId, currentFragment.binding.generalName.getText().toString()).enqueue(new UpdateNameCallback(currentFragment, progressDialog));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(currentFragment.getActivity());
                    builder.setMessage("No Internet Connection");
                    builder.setCancelable(true).setPositiveButton("Ok", DismissDialogListener.INSTANCE).create().show();
                }
        }
    }
}
