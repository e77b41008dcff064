package app.course.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.util.AppUtils;

import com.msstudy.guru.R;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerClickListener implements View.OnClickListener {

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
                DoubtExpandedFragment doubtExpandedFragment = this.owner;
                int flag = DoubtExpandedFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(doubtExpandedFragment, "this$0");
                dialog.dismiss();
                if (!AppUtils.hasCameraPermission(doubtExpandedFragment.requireActivity())) {
                    ActivityResultLauncher<String> activityResultLauncher = doubtExpandedFragment.cameraPermissionLauncher;
                    if (activityResultLauncher != null) {
                        activityResultLauncher.launch("android.permission.CAMERA", null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cameraPermission");
                        throw null;
                    }
                } else {
                    ActivityResultLauncher<Intent> activityResultLauncher2 = doubtExpandedFragment.cameraLauncher;
                    if (activityResultLauncher2 != null) {
                        activityResultLauncher2.launch(new Intent("android.media.action.IMAGE_CAPTURE"), null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("takePicture");
                        throw null;
                    }
                }
            default:
                Dialog dialog2 = this.dialog;
                DoubtExpandedFragment doubtExpandedFragment2 = this.owner;
                int flag2 = DoubtExpandedFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                Intrinsics.checkNotNullParameter(doubtExpandedFragment2, "this$0");
                dialog2.dismiss();
                if (!AppUtils.hasStoragePermission(doubtExpandedFragment2.requireActivity())) {
                    ActivityResultLauncher<String> activityResultLauncher3 = doubtExpandedFragment2.permissionLauncher;
                    if (activityResultLauncher3 != null) {
                        activityResultLauncher3.launch("android.permission.READ_EXTERNAL_STORAGE", null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("storagePermission");
                        throw null;
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.PICK");
                    ActivityResultLauncher<Intent> activityResultLauncher4 = doubtExpandedFragment2.galleryLauncher;
                    if (activityResultLauncher4 != null) {
                        activityResultLauncher4.launch(Intent.createChooser(intent, AppUtils.getStringResource(R.string.select_image)), null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("galleryLauncher");
                        throw null;
                    }
                }
        }
    }
}
