package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Android-Image-Cropper's crop screen: shows the picked image with a "Crop" button.
 * Crop writes the image (the whole picture is the crop window) as a JPEG into the cache folder and
 * returns its Uri; an unreadable source returns the error code 204 with the exception.
 */
public class CropImageActivity extends Activity {
    private Uri source;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        Button crop = new Button(this);
        crop.setText("Crop");
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        root.addView(image, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(crop);
        root.addView(cancel);
        setContentView(root);
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        }
        image.setImageBitmap(bitmap);
        crop.setOnClickListener(v -> crop());
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    /** Writes the cropped image and finishes with its Uri (or with the error). */
    public void crop() {
        Intent data = new Intent();
        try {
            if (bitmap == null) throw new IllegalStateException("Cannot read the image " + source);
            File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            data.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(out));
            setResult(RESULT_OK, data);
        } catch (Exception e) {
            data.putExtra(CropImage.EXTRA_RESULT_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        }
        finish();
    }
}
