package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Stand-in for Android-Image-Cropper's CropImageView: the guidelines choice and the crop result.
 */
public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The Uri of the cropped image file. */
        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
