/*
 * Responds to a choice in the image-source dialog for the doubts screen: source 0 takes a photo
 * and any other value picks from the gallery. Each branch closes the dialog, then either asks for
 * the needed permission through one of the fragment's launchers or starts the camera or picker.
 * For the camera, a file URI is stored on the fragment before capture starts.
 */
package app.course.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.msstudy.guru.R;
import app.util.AppUtils;

import java.io.File;
import java.io.IOException;

public final class ImagePickerClickListener2 implements View.OnClickListener {
    /**
     * 0 selects the camera; every other value selects the gallery.
     */
    public final int source;
    public final Dialog dialog;
    public final CustomDoubtsFragment fragment;

    public ImagePickerClickListener2(Dialog dialog, CustomDoubtsFragment fragment, int source) {
        this.source = source;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.source) {
            case 0: {
                Dialog dialog = this.dialog;
                CustomDoubtsFragment fragment = this.fragment;
                // The dialog is closed before any check, so it is gone even when nothing else
                // happens.
                dialog.dismiss();
                if (!AppUtils.hasCameraPermission(fragment.requireActivity())) {
                    // Only the permission is requested here; a new tap is needed to take the
                    // photo.
                    fragment.permissionLauncher.launch("android.permission.CAMERA", null);
                } else if (new Intent("android.media.action.IMAGE_CAPTURE")
                        .resolveActivity(fragment.context.getPackageManager()) != null) {
                    File file = null;
                    try {
                        // If createImageFile throws, file stays null and the capture is skipped
                        // with a short toast.
                        file = AppUtils.createImageFile(fragment.context);
                    } catch (IOException e) {
                        Toast.makeText(fragment.context, "Failed to take a photo", Toast.LENGTH_SHORT).show();
                    }
                    if (file != null) {
                        // The URI is recorded before the capture starts; the crop reads the photo
                        // through it. The URI authority is the package name plus ".provider", so
                        // package p gives "p.provider", and getUriForFile throws if no FileProvider
                        // declares it.
                        Uri uri = FileProvider.getUriForFile(fragment.context,
                                fragment.context.getApplicationContext().getPackageName() + ".provider", file);
                        fragment.pendingPhotoUri = uri.toString();
                        fragment.cameraLauncher.launch(uri, null);
                    }
                }
                return;
            }
            default: {
                Dialog dialog = this.dialog;
                CustomDoubtsFragment fragment = this.fragment;
                dialog.dismiss();
                if (!AppUtils.hasStoragePermission(fragment.requireActivity())) {
                    // Without storage permission, READ_EXTERNAL_STORAGE is requested through
                    // galleryLauncher and no picker opens on this tap.
                    fragment.galleryLauncher.launch("android.permission.READ_EXTERNAL_STORAGE", null);
                } else {
                    // The PICK intent for any image type is wrapped in a chooser titled by the
                    // select_image string, and its result goes to intentLauncher.
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.PICK");
                    fragment.intentLauncher.launch(
                            Intent.createChooser(intent, AppUtils.getStringResource(R.string.select_image)), null);
                }
                return;
            }
        }
    }
}
