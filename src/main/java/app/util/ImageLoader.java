package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads pictures from their URLs into image views (Glide). */
public class ImageLoader {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void loadImageInto(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Loads the picture into the image view of a row (the row's root gives the context). */
    public static void loadImage(android.view.View root, ImageView imageView, String url) {
        Glide.with(root).load(url).into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /** A path on the app's server (e.g. "img/x.png") as a full URL. */
    public static String withBaseUrl(String path) {
        return api.ApiClient.getBaseUrl(com.tornevo.core.Appx.instance) + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** The still of a video file: the same path with a .jpg ending (throws for a link without an extension). */
    public static String getThumbnail(String fileLink) {
        return toUrl(fileLink.substring(0, fileLink.lastIndexOf('.')) + ".jpg");
    }

    /** A picture link as a URL: full links as they are, server paths with the base URL. */
    public static String toUrl(String link) {
        return link.contains("http") ? link : withBaseUrl(link);
    }
}
