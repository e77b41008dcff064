/*
 * Routes clicks from the help screen to one of eight branches, chosen by the action number given
 * at construction, and acts on the owning HelpFragment's views and fields. Action 0 validates the
 * help form and submits it through the view model. Actions 1 and 6 check storage and camera
 * permissions before showing the image picker or opening the camera. Actions 2 to 5 start outside
 * activities: a messaging app, a package named in a string resource, the dialer and the tutorial.
 * Any other number starts a gallery pick. The camera and gallery branches also dismiss the owner's
 * image source dialog.
 */
package app.course.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.callbacks.HelpRequestCallback;
import app.callbacks.LoginViewModel;
import app.util.AppUtils;
import com.tornevo.core.activity.AppTutorialActivity;
import com.msstudy.guru.R;

public final class OptionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 6 have their own cases; any other value falls to
     * the gallery pick.
     */
    public final int action;
    public final HelpFragment owner;

    public OptionClickListener(HelpFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Starts as valid (1) and drops to 0 only when the phone text fails Patterns.PHONE.
        int phoneValid = 1;
        switch (this.action) {
            case 0:
                HelpFragment helpFragment = this.owner;
                // All four text fields must be non-empty and the spinner must be past position 0.
                // The first spinner entry therefore counts as no selection and leads to the
                // mandatory-fields toast.
                if (helpFragment.binding.messageInput.getText().toString().length() != 0 && helpFragment.binding.emailInput.getText().toString().length() != 0 && helpFragment.binding.phoneInput.getText().toString().length() != 0 && helpFragment.binding.nameInput.getText().toString().length() != 0 && helpFragment.binding.categorySpinner.getSelectedItemPosition() != 0) {
                    String email = helpFragment.binding.emailInput.getText().toString();
                    // Email is checked before phone, so a form with both wrong reports only the
                    // email.
                    if (!(!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
                        Toast.makeText(helpFragment.getActivity(), helpFragment.getActivity().getResources().getString(R.string.invalid_email_address), Toast.LENGTH_SHORT).show();
                    } else {
                        String phone = helpFragment.binding.phoneInput.getText().toString();
                        // Patterns.PHONE is loose: it accepts digit runs with separators such as a
                        // leading plus, spaces, dots, dashes and parentheses.
                        if (!(!TextUtils.isEmpty(phone) && Patterns.PHONE.matcher(phone).matches())) {
                            phoneValid = 0;
                        }
                        if (phoneValid == 0) {
                            Toast.makeText(helpFragment.getActivity(), helpFragment.getActivity().getResources().getString(R.string.invalid_phone_number), Toast.LENGTH_SHORT).show();
                        } else {
                            // The non-cancelable progress dialog blocks the form while the request
                            // runs. The offline branch dismisses it here; online, it is left to
                            // HelpRequestCallback, which receives the fragment.
                            helpFragment.progressDialog.show();
                            helpFragment.progressDialog.setMessage(helpFragment.getActivity().getResources().getString(R.string.submit_issue));
                            helpFragment.progressDialog.setCancelable(false);
                            LoginViewModel loginViewModel = helpFragment.viewModel;
                            HelpFragment callback = helpFragment.callback;
                            String emailText = helpFragment.binding.emailInput.getText().toString();
                            String nameText = helpFragment.binding.nameInput.getText().toString();
                            String phoneText = helpFragment.binding.phoneInput.getText().toString();
                            // The spinner's selected item is sent as text, not as its position.
                            String categoryText = helpFragment.binding.categorySpinner.getSelectedItem().toString();
                            String messageText = helpFragment.binding.messageInput.getText().toString();
                            String imageUrl = helpFragment.imageUrl;
                            // Connectivity is checked through the view model's Application
                            // context. The toast below uses that same context.
                            if (AppUtils.isNetworkConnected(loginViewModel.application)) {
                                loginViewModel.apiService.submitHelpRequest(emailText, nameText, phoneText, categoryText, messageText, imageUrl).enqueue(new HelpRequestCallback(loginViewModel, callback));
                            } else {
                                logging.Logger.log("callHelp No Network");
                                callback.progressDialog.dismiss();
                                Application application = loginViewModel.application;
                                Toast.makeText(application, application.getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    Toast.makeText(helpFragment.getActivity(), helpFragment.getActivity().getResources().getString(R.string.all_fields_are_mandatory), Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                HelpFragment permissionFragment = this.owner;
                // Any of the three permissions not granted sends the flow to the
                // permission handling below.
                if (androidx.core.content.ContextCompat.checkSelfPermission(permissionFragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || androidx.core.content.ContextCompat.checkSelfPermission(permissionFragment.getActivity(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED || androidx.core.content.ContextCompat.checkSelfPermission(permissionFragment.getActivity(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // If a rationale should be shown for any permission, only a settings toast is shown.
                    // Otherwise all three are requested with code 10011; the camera branch uses
                    // 10012.
                    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(permissionFragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") || androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(permissionFragment.getActivity(), "android.permission.CAMERA") || androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(permissionFragment.getActivity(), "android.permission.READ_EXTERNAL_STORAGE")) {
                        Toast.makeText(permissionFragment.getActivity(), permissionFragment.getResources().getString(R.string.storage_setting_alert), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        androidx.core.app.ActivityCompat.requestPermissions(permissionFragment.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 10011);
                        return;
                    }
                } else {
                    // With all three permissions already granted, the picker opens without any
                    // request.
                    permissionFragment.showImagePicker();
                    return;
                }

            case 2:
                Fragment fragment = this.owner;
                Activity activity = fragment.getActivity();
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setPackage("com.whatsapp");
                    intent.setData(Uri.parse("https://api.whatsapp.com/send?phone="));
                    // resolveActivity returns null when nothing installed in that package handles
                    // the intent. That case shows the same toast as a thrown exception.
                    if (intent.resolveActivity(packageManager) != null) {
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.no_whatsapp), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    logging.Logger.log(e.toString());
                    Toast.makeText(activity, activity.getResources().getString(R.string.no_whatsapp), Toast.LENGTH_SHORT).show();
                }
                return;
            case 3:
                Fragment telegramFragment = this.owner;
                // The package name is read from a string resource and checked as installed first,
                // so startActivity is only reached when it is present.
                if (AppUtils.isPackageInstalled(telegramFragment.getString(R.string.telegram_package), telegramFragment.getActivity().getPackageManager())) {
                    Intent telegramIntent = new Intent("android.intent.action.VIEW", Uri.parse(""));
                    telegramIntent.setPackage(telegramFragment.getString(R.string.telegram_package));
                    telegramFragment.startActivity(telegramIntent);
                    return;
                }
                Toast.makeText(telegramFragment.getContext(), telegramFragment.getString(R.string.telegram_not_installed), Toast.LENGTH_SHORT).show();
                return;
            case 4:
                Fragment dialerFragment = this.owner;
                // ACTION_DIAL only opens the dialer without placing a call, so it needs no call
                // permission.
                Intent dialIntent = new Intent("android.intent.action.DIAL");
                dialIntent.setData(Uri.parse("tel:"));
                dialerFragment.startActivity(dialIntent);
                return;
            case 5:
                Fragment tutorialFragment = this.owner;
                tutorialFragment.startActivity(new Intent(tutorialFragment.getActivity(), AppTutorialActivity.class));
                return;
            case 6:
                HelpFragment cameraFragment = this.owner;
                // Same permission check as action 1. Unlike action 1, it always reaches the dialog
                // dismissal below, including after the rationale toast or the permission request.
                if (androidx.core.content.ContextCompat.checkSelfPermission(cameraFragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || androidx.core.content.ContextCompat.checkSelfPermission(cameraFragment.getActivity(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED || androidx.core.content.ContextCompat.checkSelfPermission(cameraFragment.getActivity(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(cameraFragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") || androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(cameraFragment.getActivity(), "android.permission.CAMERA") || androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(cameraFragment.getActivity(), "android.permission.READ_EXTERNAL_STORAGE")) {
                        Toast.makeText(cameraFragment.getActivity(), cameraFragment.getResources().getString(R.string.storage_setting_alert), Toast.LENGTH_SHORT).show();
                    } else {
                        androidx.core.app.ActivityCompat.requestPermissions(cameraFragment.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 10012);
                    }
                } else {
                    cameraFragment.openCamera();
                }
                cameraFragment.imageSourceDialog.dismiss();
                return;
            default:
                HelpFragment galleryFragment = this.owner;
                // The previous selection and pickMode are reset before the pick, even when the
                // pick then can't start.
                galleryFragment.selectedImage = null;
                galleryFragment.pickMode = 0;
                // External storage must be in the "mounted" state. The second test always holds
                // when the first does, since one state can't equal both strings. The pick result
                // returns to the fragment with request code 1.
                if (Environment.getExternalStorageState().equals("mounted") && !Environment.getExternalStorageState().equals("checking")) {
                    Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickIntent.setType("image/*");
                    galleryFragment.startActivityForResult(pickIntent, 1);
                } else {
                    Toast.makeText(galleryFragment.getActivity(), galleryFragment.getResources().getString(R.string.no_activity_found), Toast.LENGTH_SHORT).show();
                }
                // The image source dialog is dismissed whether or not the picker was started.
                galleryFragment.imageSourceDialog.dismiss();
                return;
        }
    }
}
