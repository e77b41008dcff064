package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.List;

/** Static helpers the screens share. */
public class AppUtils {

    /** The app's one preferences file (every screen reads and writes the same keys). */
    public static SharedPreferences getDefaultPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getDefaultPrefs(context);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNullOrEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNullOrEmptyText(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(String text) {
        return isNullOrEmptyText(text);
    }

    public static boolean isEmpty(String text) {
        return isNullOrEmptyText(text);
    }

    /** "aSHA verma" -> "Asha Verma". */
    public static String toTitleCase(String text) {
        StringBuilder out = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            if (word.isEmpty()) continue;
            if (out.length() > 0) out.append(' ');
            out.append(word.substring(0, 1).toUpperCase()).append(word.substring(1).toLowerCase());
        }
        return out.toString();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** A string of the app's resources (the application's context). */
    public static String getStringResource(int resId) {
        return com.tornevo.core.Appx.instance.getString(resId);
    }

    /**
     * True when the user has scrolled the list to its bottom: it is being scrolled and cannot go
     * further down. The onScrolled(0, 0) that a layout sends (scroll state idle) does not count.
     */
    public static boolean isRecyclerAtBottom(androidx.recyclerview.widget.RecyclerView recyclerView) {
        return recyclerView.getScrollState() != androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
                && !recyclerView.canScrollVertically(1);
    }

    /** The letter of an option number: 1 gives "A", 2 "B", and so on. */
    public static String getAlphabetLabel(int optionNumber) {
        return String.valueOf((char) ('A' + optionNumber - 1));
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    /** Opens the share sheet with the text (the app's share message). */
    public static void shareAppLogo(android.app.Activity activity, String text) {
        android.content.Intent share = new android.content.Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_TEXT, text);
        activity.startActivity(android.content.Intent.createChooser(share, activity.getString(com.msstudy.guru.R.string.app_name)));
    }

    /** Shows HTML text (e.g. a product description) in the view. */
    public static void setHtmlContent(String html, android.widget.TextView view) {
        view.setText(html == null ? "" : android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY));
    }

    /** A stream of the video at the uri, read over HTTP. */
    public static com.google.android.exoplayer2.source.MediaSource createMediaSource(Context context, android.net.Uri uri) {
        return new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(
                new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(context, "app"))
                .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
    }

    /** "2026-12-18" as "18th Dec 2026"; other text as it is. */
    public static String formatOrdinalDate(String date) {
        long millis = parseTimeMillis(date, new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US));
        if (date == null || millis == 0) return date == null ? "" : date;
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        String suffix = day >= 11 && day <= 13 ? "th" : day % 10 == 1 ? "st" : day % 10 == 2 ? "nd" : day % 10 == 3 ? "rd" : "th";
        return day + suffix + " " + new java.text.SimpleDateFormat("MMM yyyy", java.util.Locale.US).format(calendar.getTime());
    }

    /** The saving of price against mrp, e.g. "50% off" for 1999 and 999. */
    public static String getDiscountPercent(String mrp, String price) {
        int m = Integer.parseInt(mrp);
        return (m - Integer.parseInt(price)) * 100 / m + "% off";
    }

    public static String formatRupeeText(String price) {
        return "₹ " + price;
    }

    /** The payment sheet's course, kicker, picture and amount to pay. */
    public static void bindPaymentDetails(app.databinding.HistoryBinding binding, com.tornevo.core.model.PaymentDetailsModel details, String courseName, double total) {
        binding.paymentCourseName.setText(courseName);
        binding.paymentPriceKicker.setText(details.getPriceKicker());
        binding.paymentTotal.setText(formatRupeeText(String.valueOf((long) Math.ceil(total))));
        ImageLoader.load(binding.getRoot().getContext(), binding.paymentImage, details.getThumbnail());
    }

    /** The purchase being started, kept as LAST_PURCHASE_MODEL until the purchase is recorded. */
    public static void savePurchaseNotification(Context context, com.tornevo.core.model.PurchaseNotificationModel model) {
        getDefaultPrefs(context).edit().putString("LAST_PURCHASE_MODEL", new com.google.gson.Gson().toJson(model)).apply();
    }

    public static boolean hasStudyMaterial(com.tornevo.core.model.CourseModel course) {
        return course.getStudyMaterial() != null;
    }

    public static boolean isPackageInstalled(String packageName, android.content.pm.PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The text with its first letter in upper case. */
    public static String capitalize(String text) {
        return text == null || text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /** Where files uploaded to the storage stand-in are served: the API server's public/ folder. */
    public static String getStoragePublicUrl() {
        return api.ApiClient.getBaseUrl(com.tornevo.core.Appx.instance) + "public/";
    }

    public static boolean hasCameraPermission(android.app.Activity activity) {
        return androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission(android.app.Activity activity) {
        return androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** A new, empty JPEG file in the app's pictures folder for the camera to write. */
    public static java.io.File createImageFile(Context context) throws java.io.IOException {
        java.io.File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new java.io.File(context.getFilesDir(), "Pictures");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new java.io.IOException("Cannot create " + dir);
        return java.io.File.createTempFile("JPEG_" + System.currentTimeMillis() + "_", ".jpg", dir);
    }

    /** The bitmap as JPEG (quality 80), Base64-encoded; "" for no bitmap. */
    public static String encodeBitmapToBase64(android.graphics.Bitmap bitmap) {
        if (bitmap == null) return "";
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.DEFAULT);
    }

    /** "5 minutes ago" for a server time "yyyy-MM-dd HH:mm:ss"; the text itself when it is no such time. */
    public static String getTimeAgo(String datetime) {
        if (datetime == null) return "";
        try {
            long time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse(datetime).getTime();
            return android.text.format.DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                    android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (java.text.ParseException e) {
            return datetime;
        }
    }

    /** The time of a date text in the given format, in milliseconds; 0 when it doesn't parse. */
    public static long parseTimeMillis(String date, java.text.SimpleDateFormat format) {
        try {
            return format.parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** True on a large or extra-large screen. */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The speeds the video player offers. */
    public static List<String> getPlaybackSpeeds() {
        return java.util.Arrays.asList("0.5x", "0.75x", "1x", "1.25x", "1.5x", "2x");
    }

    /** True when the whole view is on screen (its visible rectangle is its full size). */
    public static boolean isViewFullyVisible(android.view.View view) {
        android.graphics.Rect rect = new android.graphics.Rect();
        return view.isShown() && view.getLocalVisibleRect(rect) && rect.height() == view.getHeight() && rect.width() == view.getWidth();
    }

    /** The month's name of a date written MM/dd/yyyy, e.g. "March". */
    public static String getMonthName(String monthDayYear) {
        return new java.text.DateFormatSymbols(java.util.Locale.ENGLISH).getMonths()[Integer.parseInt(monthDayYear.substring(0, 2)) - 1];
    }

    /** True when the user has chosen a stack (its own backend, preference SELECTED_STACK). */
    public static boolean hasSelectedStack() {
        return !isNullOrEmptyText(getDefaultPrefs(com.tornevo.core.Appx.instance).getString("SELECTED_STACK", ""));
    }
}
