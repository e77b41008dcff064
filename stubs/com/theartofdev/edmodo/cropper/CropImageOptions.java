package com.theartofdev.edmodo.cropper;

import java.io.Serializable;

/**
 * Stand-in for Android-Image-Cropper's CropImageOptions: the two options the app sets.
 */
public final class CropImageOptions implements Serializable {
    /** Guidelines drawn over the crop window. */
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    /** The boolean option the app switches on (its meaning is not visible in the app's code). */
    public boolean x;
}
