/*
 * Reports a copied share link and asks implementers to share an image with text.
 */
package app.ui.callback;

import android.graphics.Bitmap;

public interface ImageShareCallback extends BaseCallback {
    void onShareLinkCopied(String shareLink);

    void shareImage(String title, String description, String price, Bitmap bitmap);
}
