package app.course.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tornevo.core.activity.InstantDoubtsAnswerActivity;

import java.io.File;
import java.io.IOException;

import app.util.AppUtils;

/**
 * The buttons of the instant-doubt screen: 0 take a photo, 1 pick one from the gallery, 2 retry
 * (back to the choice), 3 upload the cropped photo (the answer screen uploads and submits it).
 */
public final class ClickListener implements View.OnClickListener {
    public final CourseInstantDoubtsFragment fragment;
    public final int action;

    public ClickListener(CourseInstantDoubtsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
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
                fragment.binding.previewImage.setImageBitmap(null);
                fragment.binding.preview.setVisibility(View.GONE);
                fragment.binding.optionsLayout.setVisibility(View.VISIBLE);
                return;
            default:
                fragment.startActivity(new Intent(fragment.requireContext(), InstantDoubtsAnswerActivity.class));
        }
    }
}
