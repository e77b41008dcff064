/*
 * Screen for attaching a photo to a doubt. It builds its view binding by hand, dims and locks the
 * content when the isPurchased argument is "0", and wires four activity result launchers and four
 * click listeners to shared handler classes. A cropped image returned through onActivityResult is
 * decoded, shown in the preview and stored as Base64 in shared preferences. compressBitmap is a
 * static helper: it scales a bitmap down to at most maxPixelArea pixels, JPEG-compresses it, then
 * both encodes the bytes and inserts the image into the device media store.
 */
package app.course.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.databinding.InstantDoubtsBinding;
import base.ClickListener;
import app.util.AppUtils;
import kotlin.Pair;

public final class CourseInstantDoubtsFragment extends BaseFragment {
    /**
     * Cleared in onDestroyView, so nothing cached here outlives the view.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public static final int DEFAULT_FLAG = 0;
    
    public InstantDoubtsBinding binding;
    public Uri photoUri;
    public final int jpegQuality = 70;
    /**
     * Pixel budget, measured as width times height, that compressBitmap enforces.
     */
    public final double maxPixelArea = 300_000.0;
    public String pendingImage;
    
    public ActivityResultLauncher<String> permissionLauncher;
    public ActivityResultLauncher<String> galleryPermissionLauncher;
    public ActivityResultLauncher<Uri> cameraLauncher;
    public ActivityResultLauncher<Intent> cropLauncher;
    /**
     * Copied from the "isPurchased" argument in onViewCreated and read by isPurchasedCourse.
     */
    public String purchaseStatus;
    
    // Bit 4 of the flags selects a fresh in-memory stream instead of the given one.
    // Images larger than maxPixelArea are scaled down before JPEG compression.
    public static Pair<String, Uri> compressBitmap(CourseInstantDoubtsFragment fragment, Bitmap result, int quality, OutputStream outputStream, int flags) throws IOException {
        OutputStream targetStream;
        // Only bit 4 is tested; other flag bits have no effect here.
        if ((flags & 4) != 0) {
            targetStream = new ByteArrayOutputStream();
        } else {
            targetStream = outputStream;
        }
        double width = result.getWidth();
        double height = result.getHeight();
        double area = width * height;
        double maxArea = fragment.maxPixelArea;
        if (area > maxArea) {
            // Taking the square root of the area ratio scales both sides by the same factor, which
            // keeps the aspect ratio. Example: 1000 x 600 = 600000 pixels gives sqrt(0.5) ≈
            // 0.7071, so 707 x 424 after truncation, or 299768 pixels, within the 300000 budget.
            double scale = Math.sqrt(maxArea / area);
            // result now names the scaled bitmap, so the media store copy below is the scaled one
            // too.
            result = Bitmap.createScaledBitmap(result, (int) (width * scale), (int) (height * scale), true);
            result.compress(Bitmap.CompressFormat.JPEG, quality, targetStream);
        } else {
            result.compress(Bitmap.CompressFormat.JPEG, quality, targetStream);
        }
        if (targetStream instanceof FileOutputStream) {
            // A file stream is closed here; any other stream the caller passes is left open.
            targetStream.close();
        }
        // Bytes are only available when the target is an in-memory stream; for any other stream,
        // zero bytes are encoded.
        byte[] byteArray = targetStream instanceof ByteArrayOutputStream ? ((ByteArrayOutputStream) targetStream).toByteArray() : new byte[0];
        ContentResolver contentResolver = fragment.requireActivity().getContentResolver();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Compressed_");
        stringBuilder.append(System.currentTimeMillis());
        // Flag 0 is Base64.DEFAULT, which wraps the output into lines. The media title is
        // "Compressed_" plus the current epoch milliseconds, so successive calls get distinct
        // titles unless they fall in the same millisecond.
        return new Pair<>(Base64.encodeToString(byteArray, 0), Uri.parse(MediaStore.Images.Media.insertImage(contentResolver, result, stringBuilder.toString(), null)));
    }

    public final boolean isPurchasedCourse() {
        // Objects.equals is false for null, so the result can be true only when the status is
        // exactly the string "0".
        return !AppUtils.isNullOrEmptyText(this.purchaseStatus) && Objects.equals(this.purchaseStatus, "0");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 203) {
                CropImageView.CropResult cropResult = CropImage.getActivityResult(data);
                // -1 is Activity.RESULT_OK.
                if (resultCode == -1) {
                    binding.preview.setVisibility(View.VISIBLE);
                    binding.optionsLayout.setVisibility(View.GONE);
                    Bitmap decodeStream;
                    // try-with-resources closes the input stream once decoding ends, even if
                    // decoding throws.
                    try (InputStream stream = requireActivity().getContentResolver().openInputStream(cropResult.getUri())) {
                        decodeStream = BitmapFactory.decodeStream(stream);
                    }
                    binding.previewImage.setImageBitmap(decodeStream);
                    // sharedPreferences comes from the base class; apply() writes to disk
                    // asynchronously.
                    sharedPreferences.edit().putString("SAVED_IMAGE_BASE64", AppUtils.encodeBitmapToBase64(decodeStream)).apply();
                } else if (resultCode == 204) {
                    Objects.requireNonNull(cropResult);
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable, including the checked IOException from openInputStream, propagates
            // unchanged and unwrapped, because this override cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent; the fragment framework attaches the returned root to the
        // container.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_course_instant_doubts, null, false);
        // missingId always holds the id being looked up, so the exception names the first view that is
        // missing.
        int missingId = R.id.bottom_layout;
        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
        if (bottomLayout != null) {
            missingId = R.id.layout;
            LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout);
            if (layout != null) {
                missingId = R.id.lock;
                ImageView lock = (ImageView) ViewBindings.findChildViewById(rootView, R.id.lock);
                if (lock != null) {
                    missingId = R.id.options_layout;
                    LinearLayout optionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.options_layout);
                    if (optionsLayout != null) {
                        missingId = R.id.pick_from_gallery;
                        ImageButton pickFromGallery = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.pick_from_gallery);
                        if (pickFromGallery != null) {
                            missingId = R.id.preview;
                            RelativeLayout preview = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.preview);
                            if (preview != null) {
                                missingId = R.id.preview_image;
                                ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.preview_image);
                                if (previewImage != null) {
                                    missingId = R.id.retry;
                                    Button retry = (Button) ViewBindings.findChildViewById(rootView, R.id.retry);
                                    if (retry != null) {
                                        missingId = R.id.take_photo;
                                        ImageButton takePhoto = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.take_photo);
                                        if (takePhoto != null) {
                                            missingId = R.id.upload;
                                            Button upload = (Button) ViewBindings.findChildViewById(rootView, R.id.upload);
                                            if (upload != null) {
                                                // Reached only when all ten child views were found.
                                                // The root must be a RelativeLayout, or the cast
                                                // throws ClassCastException.
                                                this.binding = new InstantDoubtsBinding((RelativeLayout) rootView, bottomLayout, layout, lock, optionsLayout, pickFromGallery, preview, previewImage, retry, takePhoto, upload);
                                                return this.binding.getRoot();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // requireArguments throws IllegalStateException when the fragment has no arguments.
        this.purchaseStatus = requireArguments().getString("isPurchased");
        if (isPurchasedCourse()) {
            this.binding.lock.setVisibility(View.VISIBLE);
            // When isPurchasedCourse is true, the lock icon shows and the content is drawn at 60%
            // opacity; otherwise the content is fully opaque and the lock is hidden.
            this.binding.layout.setAlpha(0.6f);
        } else {
            this.binding.lock.setVisibility(View.GONE);
            this.binding.layout.setAlpha(1.0f);
        }
        // Each launcher gets its own PhotoResultHandler index from 0 to 3, and each button its own
        // ClickListener index. Registration happens here, before the fragment reaches STARTED, as
        // registerForActivityResult requires.
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PhotoResultHandler(this, 0));
        this.galleryPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PhotoResultHandler(this, 1));
        this.cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new PhotoResultHandler(this, 2));
        this.cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PhotoResultHandler(this, 3));
        this.binding.takePhoto.setOnClickListener(new ClickListener(this, 0));
        this.binding.pickFromGallery.setOnClickListener(new ClickListener(this, 1));
        this.binding.retry.setOnClickListener(new ClickListener(this, 2));
        this.binding.upload.setOnClickListener(new ClickListener(this, 3));
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so no check happens at run time. The declared
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
