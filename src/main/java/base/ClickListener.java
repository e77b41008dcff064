/*
 * Handles clicks for one of two hosts, chosen by which constructor built it. A non-null fragment
 * sends every click to the instant-doubt branch; otherwise the code selects the phone-verification
 * action, 0 for back and 1 for submitting the trimmed OTP text, with other codes doing nothing. In
 * the fragment branch the camera and gallery actions first check their permission and, when it is
 * missing, launch the matching request and return. The listener keeps no state of its own; it
 * writes the photo path into the fragment before the camera starts.
 */
package base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import app.callbacks.VerifyViewModel;
import app.util.AppUtils;
import com.msstudy.guru.R;
import com.tornevo.core.activity.InstantDoubtsAnswerActivity;
import com.tornevo.core.activity.VerifyPhoneNumberActivity;
import helpers.ToastUtils;
import java.io.File;
import java.io.IOException;
import app.course.ui.CourseInstantDoubtsFragment;

/**
 * Click listener of VerifyPhoneNumberActivity; the code says which control: 0 the back layout, 1 the
 * verify button (an empty code is refused with a message, otherwise VerifyViewModel checks it).
 * With CourseInstantDoubtsFragment it is the instant-doubt screen's buttons: 0 take a photo, 1 pick one
 * from the gallery, 2 retry (back to the choice), 3 upload the cropped photo (the answer screen uploads
 * and submits it).
 */
public final class ClickListener implements View.OnClickListener {
    public final VerifyPhoneNumberActivity activity;
    public final CourseInstantDoubtsFragment fragment;
    public final int code;

    public ClickListener(VerifyPhoneNumberActivity activity, int code) {
        this.activity = activity;
        this.fragment = null;
        this.code = code;
    }

    public ClickListener(CourseInstantDoubtsFragment fragment, int code) {
        this.activity = null;
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (fragment != null) {
            onInstantDoubtClick();
            return;
        }
        switch (code) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                String otp = activity.otpInput.getText().toString().trim();
                if (otp.isEmpty()) {
                    ToastUtils.show(activity, R.string.verify_empty_otp, activity, 0);
                    return;
                }
                // ViewModelProvider scoped to the activity returns its existing VerifyViewModel
                // when one was made, so repeated taps share one model.
                new ViewModelProvider(activity).get(VerifyViewModel.class).verifyOtp(activity, otp);
                break;
        }
    }

    private void onInstantDoubtClick() {
        switch (code) {
            case 0:
                // galleryPermissionLauncher asks for the camera (its refusal toast names the camera)
                if (!AppUtils.hasCameraPermission(fragment.requireActivity())) {
                    fragment.galleryPermissionLauncher.launch(android.Manifest.permission.CAMERA);
                    return;
                }
                File file;
                try {
                    file = AppUtils.createImageFile(fragment.requireContext());
                } catch (IOException e) {
                    Toast.makeText(fragment.requireContext(), "Failed to take a photo", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The path is stored on the fragment before the camera launches, because the
                // camera app only receives the content URI built next and writes the photo there.
                fragment.pendingImage = file.getAbsolutePath();
                Uri uri = FileProvider.getUriForFile(fragment.requireContext(),
                        fragment.requireContext().getPackageName() + ".provider", file);
                fragment.cameraLauncher.launch(uri);
                return;
            case 1:
                if (!AppUtils.hasStoragePermission(fragment.requireActivity())) {
                    fragment.permissionLauncher.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    return;
                }
                fragment.cropLauncher.launch(new Intent(Intent.ACTION_PICK).setType("image/*"));
                return;
            case 2:
                // Clearing the bitmap and swapping the preview back to the options layout returns
                // the screen to the photo choice.
                fragment.binding.previewImage.setImageBitmap(null);
                fragment.binding.preview.setVisibility(View.GONE);
                fragment.binding.optionsLayout.setVisibility(View.VISIBLE);
                return;
            // Code 3, and any code other than 0 to 2, opens the answer screen.
            default:
                fragment.startActivity(new Intent(fragment.requireContext(), InstantDoubtsAnswerActivity.class));
        }
    }
}
