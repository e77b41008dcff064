/*
 * Receives the results of the doubt detail screen's image flow, with one instance per launcher and
 * the mode set when it is built. Permission results (modes 0 and 2) arrive as a Boolean; when
 * granted, they start the fragment's gallery or camera launcher. Those launchers' results come
 * back here as an ActivityResult in modes 1 and 3. Both image paths end by opening the CropImage
 * screen with the fragment as its result target.
 */
package app.course.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.msstudy.guru.R;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.AppUtils;

/**
 * The results of the doubt detail's four launchers: 0 storage permission (granted opens the
 * gallery), 1 gallery pick (crops the picked image), 2 camera permission (granted opens the
 * camera), 3 camera shot (crops the photo).
 */
public final class DoubtResultCallback<T> implements ActivityResultCallback<T> {
    public final DoubtExpandedFragment fragment;
    public final int mode;

    public DoubtResultCallback(DoubtExpandedFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onActivityResult(T result) {
        switch (mode) {
            case 0:
                // Modes 0 and 2 need the launcher to deliver a Boolean. T is unchecked, so a
                // mismatch only shows up here, as a ClassCastException.
                if ((Boolean) (Object) result) {
                    Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
                    fragment.galleryLauncher.launch(Intent.createChooser(pick, AppUtils.getStringResource(R.string.select_image)));
                } else {
                    Toast.makeText(fragment.requireContext(), "Need Storage Permission to upload images", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1: {
                ActivityResult picked = (ActivityResult) (Object) result;
                // A cancelled pick, or one with no Uri, does nothing and shows no message.
                if (picked.getResultCode() == Activity.RESULT_OK && picked.getData() != null && picked.getData().getData() != null) {
                    CropImage.activity(picked.getData().getData()).start(fragment.requireContext(), fragment);
                }
                break;
            }
            case 2:
                if ((Boolean) (Object) result) {
                    fragment.cameraLauncher.launch(new Intent("android.media.action.IMAGE_CAPTURE"));
                } else {
                    Toast.makeText(fragment.requireContext(), "Need Camera Permission to upload images", Toast.LENGTH_SHORT).show();
                }
                break;
            default: {
                ActivityResult shot = (ActivityResult) (Object) result;
                // The photo is read from the intent's "data" extra. A cancelled shot, a missing
                // intent or missing extras all give null.
                Bitmap photo = shot.getResultCode() == Activity.RESULT_OK && shot.getData() != null && shot.getData().getExtras() != null
                        ? (Bitmap) shot.getData().getExtras().get("data") : null;
                if (photo == null) {
                    Toast.makeText(fragment.requireContext(), "Failed to take a photo", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The camera returns the shot as a bitmap: it is kept in a file for the crop screen.
                File file = new File(fragment.requireContext().getCacheDir(), "reply_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // The photo is written as JPEG at quality 90. The try-with-resources closes
                    // the stream before the crop screen reads the file.
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    Toast.makeText(fragment.requireContext(), "Failed to take a photo", Toast.LENGTH_SHORT).show();
                    // If the write fails, the crop is skipped, just as for a missing photo.
                    break;
                }
                CropImage.activity(Uri.fromFile(file)).start(fragment.requireContext(), fragment);
                break;
            }
        }
    }
}
