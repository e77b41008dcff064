/*
 * Handles a tap on one option of an image-source dialog owned by a DoubtExpandedFragment. An
 * action code of 0 takes the camera path, and any other value takes the gallery path. Both paths
 * dismiss the dialog first. Each path then either requests the missing runtime permission or
 * launches the capture or pick intent. All launchers are ActivityResultLauncher fields read from
 * the owning fragment, so the fragment must have assigned them before any tap.
 */
package app.course.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.util.AppUtils;

import com.msstudy.guru.R;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 for the camera, any other value (1, 2, -1 and so on) for
     * the gallery.
     */
    public final int action;
    public final Dialog dialog;
    public final DoubtExpandedFragment owner;

    public ImagePickerClickListener(Dialog dialog, DoubtExpandedFragment owner, int action) {
        this.action = action;
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Dialog dialog = this.dialog;
                DoubtExpandedFragment cameraFragment = this.owner;
                // The dialog is dismissed before anything is launched, so it is gone whether the
                // permission prompt or the camera app appears next.
                dialog.dismiss();
                if (!AppUtils.hasCameraPermission(cameraFragment.requireActivity())) {
                    ActivityResultLauncher<String> cameraPermissionLauncher = cameraFragment.cameraPermissionLauncher;
                    if (cameraPermissionLauncher != null) {
                        // Only the permission is requested on this tap; the capture intent is not
                        // launched in the same call.
                        cameraPermissionLauncher.launch("android.permission.CAMERA", null);
                        return;
                    } else {
                        // A null launcher means the fragment never assigned it; the helper throws,
                        // so the throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("cameraPermission");
                        throw null;
                    }
                } else {
                    ActivityResultLauncher<Intent> cameraLauncher = cameraFragment.cameraLauncher;
                    if (cameraLauncher != null) {
                        // No extras are added to the capture intent; its result goes to the
                        // callback registered with the fragment's cameraLauncher.
                        cameraLauncher.launch(new Intent("android.media.action.IMAGE_CAPTURE"), null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("takePicture");
                        throw null;
                    }
                }
            default:
                Dialog galleryDialog = this.dialog;
                DoubtExpandedFragment galleryFragment = this.owner;
                galleryDialog.dismiss();
                if (!AppUtils.hasStoragePermission(galleryFragment.requireActivity())) {
                    ActivityResultLauncher<String> storagePermissionLauncher = galleryFragment.permissionLauncher;
                    if (storagePermissionLauncher != null) {
                        storagePermissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE", null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("storagePermission");
                        throw null;
                    }
                } else {
                    // ACTION_PICK is limited to image MIME types and wrapped in a chooser titled
                    // from the select_image string, so the user picks which app supplies the
                    // image.
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.PICK");
                    ActivityResultLauncher<Intent> galleryLauncher = galleryFragment.galleryLauncher;
                    if (galleryLauncher != null) {
                        galleryLauncher.launch(Intent.createChooser(intent, AppUtils.getStringResource(R.string.select_image)), null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("galleryLauncher");
                        throw null;
                    }
                }
        }
    }
}
