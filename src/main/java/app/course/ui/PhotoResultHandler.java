/*
 * Handles activity results for the doubts fragment's image flow, with mode choosing how the result
 * is read. Modes 0 and 1 take a Boolean permission result and show a toast when storage or camera
 * access is denied. Mode 2 takes a Boolean capture result, decodes the photo at the fragment's
 * pendingImage path, compresses it and starts a cropper on the compressed Uri. Any other mode
 * takes an ActivityResult from picking an image, loads its bitmap through the ContentResolver,
 * compresses it and starts the same cropper. Each cropper start receives the fragment, so the crop
 * is launched from it.
 */
package app.course.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

public final class PhotoResultHandler implements ActivityResultCallback {

    /**
     * Selects the branch in onActivityResult; values above 2 and negative values all fall to the
     * pick-image default.
     */
    public final int mode;
    public final CourseInstantDoubtsFragment owner;

    public PhotoResultHandler(CourseInstantDoubtsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (mode) {
            case 0:
                Fragment fragment = this.owner;
                Boolean isGranted = (Boolean) result;
                if (!isGranted) {
                    Toast.makeText(fragment.requireContext(), "Need Storage Permission to upload images", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                Fragment cameraFragment = this.owner;
                Boolean isCameraGranted = (Boolean) result;
                if (!isCameraGranted) {
                    Toast.makeText(cameraFragment.requireContext(), "Need Camera Permission to upload images", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                CourseInstantDoubtsFragment doubtsFragment = this.owner;
                Boolean isSuccess = (Boolean) result;
                if (isSuccess.booleanValue()) {
                    String path = doubtsFragment.pendingImage;
                    // Only a non-empty path is decoded; decodeFile returns null when the file
                    // cannot be decoded, and that null is passed on to compressBitmap.
                    if (path.length() > 0) {
                        String photoPath = doubtsFragment.pendingImage;
                        Bitmap photo = BitmapFactory.decodeFile(photoPath);
                        // The compressed copy is what gets cropped; its second value is the Uri.
                        try {
                            kotlin.Pair<String, Uri> compressed = CourseInstantDoubtsFragment.compressBitmap(doubtsFragment, photo, doubtsFragment.jpegQuality, null, 4);
                            CropImage.ActivityBuilder builder = CropImage.activity(compressed.getSecond());
                            CropImageOptions options = builder.options;
                            options.x = true;
                            options.guidelines = CropImageView.Guidelines.ON;
                            builder.start(doubtsFragment.requireActivity(), doubtsFragment);
                        } catch (Exception e) {
                            // If compressing or starting the cropper throws, the crop falls back
                            // to the uncompressed file at pendingImage, wrapped as a file Uri.
                            String fallbackPath = doubtsFragment.pendingImage;
                            Uri fileUri = Uri.fromFile(new File(fallbackPath));
                            CropImage.ActivityBuilder fallbackBuilder = CropImage.activity(fileUri);
                            CropImageOptions fallbackOptions = fallbackBuilder.options;
                            fallbackOptions.x = true;
                            fallbackOptions.guidelines = CropImageView.Guidelines.ON;
                            fallbackBuilder.start(doubtsFragment.requireActivity(), doubtsFragment);
                            logging.Logger.log("Empty Input Stream");
                        }
                        break;
                    }
                }
                // Reached when the capture result is false or pendingImage is empty; a started
                // crop breaks out before this.
                Toast.makeText(doubtsFragment.requireActivity(), "Failed to take a photo", Toast.LENGTH_SHORT).show();
                break;
            default:
                CourseInstantDoubtsFragment resultFragment = this.owner;
                ActivityResult activityResult = (ActivityResult) result;
                Intent data = activityResult.getData();
                // Without a result Intent the method returns with no toast; an Intent whose
                // getData is null instead reaches the failure toast below.
                if (data != null) {
                    // Stored on the fragment before use, so the fallback below can crop the
                    // original picked Uri.
                    resultFragment.photoUri = data.getData();
                    try {
                        if (resultFragment.photoUri != null) {
                            ContentResolver contentResolver = resultFragment.requireActivity().getContentResolver();
                            Uri uri = resultFragment.photoUri;
                            // getBitmap can throw IOException, which the outer catch rethrows
                            // unchecked through sneakyThrow.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);

                            // Unlike the capture branch, an exception from compressBitmap here is
                            // outside the inner try, so no fallback crop runs; only an IOException
                            // goes to the outer catch.
                            kotlin.Pair<String, Uri> compressedPick = CourseInstantDoubtsFragment.compressBitmap(resultFragment, bitmap, resultFragment.jpegQuality, null, 4);
                            try {
                                CropImage.ActivityBuilder pickBuilder = CropImage.activity(compressedPick.getSecond());
                                CropImageOptions pickOptions = pickBuilder.options;
                                pickOptions.x = true;
                                pickOptions.guidelines = CropImageView.Guidelines.ON;
                                pickBuilder.start(resultFragment.requireActivity(), resultFragment);
                            } catch (Exception e) {
                                // Fallback crops the picked content Uri directly, without
                                // compression.
                                CropImage.ActivityBuilder pickFallbackBuilder = CropImage.activity(resultFragment.photoUri);
                                CropImageOptions pickFallbackOptions = pickFallbackBuilder.options;
                                pickFallbackOptions.x = true;
                                pickFallbackOptions.guidelines = CropImageView.Guidelines.ON;
                                pickFallbackBuilder.start(resultFragment.requireActivity(), resultFragment);
                            }
                        } else {
                            Toast.makeText(resultFragment.requireActivity(), "Failed to get the photo", Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        // sneakyThrow always throws first; the throw keyword only satisfies the
                        // compiler's need for a terminating statement.
                        throw sneakyThrow(e);
                    }
                    break;
                } else {
                    return;
                }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original exception object is
        // thrown unchanged.
        throw (T) thrown;
    }
}
