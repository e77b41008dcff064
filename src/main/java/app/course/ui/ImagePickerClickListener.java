package app.course.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.c_2;

import app.util.AppUtils;

import com.msstudy.guru.R;

import l4.d_2;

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
                d_2.o(dialog, "$dialog");
                d_2.o(doubtExpandedFragment, "this$0");
                dialog.dismiss();
                if (!AppUtils.hasCameraPermission(doubtExpandedFragment.requireActivity())) {
                    c_2<String> activityResultLauncher = doubtExpandedFragment.cameraPermission;
                    if (activityResultLauncher != null) {
                        activityResultLauncher.a("android.permission.CAMERA", null);
                        return;
                    } else {
                        d_2.B("cameraPermission");
                        throw null;
                    }
                } else {
                    c_2<Intent> activityResultLauncher2 = doubtExpandedFragment.takePicture;
                    if (activityResultLauncher2 != null) {
                        activityResultLauncher2.a(new Intent("android.media.action.IMAGE_CAPTURE"), null);
                        return;
                    } else {
                        d_2.B("takePicture");
                        throw null;
                    }
                }
            default:
                Dialog dialog2 = this.dialog;
                DoubtExpandedFragment doubtExpandedFragment2 = this.owner;
                int flag2 = DoubtExpandedFragment.DEFAULT_FLAG;
                d_2.o(dialog2, "$dialog");
                d_2.o(doubtExpandedFragment2, "this$0");
                dialog2.dismiss();
                if (!AppUtils.hasStoragePermission(doubtExpandedFragment2.requireActivity())) {
                    c_2<String> activityResultLauncher3 = doubtExpandedFragment2.storagePermission;
                    if (activityResultLauncher3 != null) {
                        activityResultLauncher3.a("android.permission.READ_EXTERNAL_STORAGE", null);
                        return;
                    } else {
                        d_2.B("storagePermission");
                        throw null;
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.PICK");
                    c_2<Intent> activityResultLauncher4 = doubtExpandedFragment2.galleryLauncher;
                    if (activityResultLauncher4 != null) {
                        activityResultLauncher4.a(Intent.createChooser(intent, AppUtils.getStringResource(R.string.select_image)), null);
                        return;
                    } else {
                        d_2.B("galleryLauncher");
                        throw null;
                    }
                }
        }
    }
}
