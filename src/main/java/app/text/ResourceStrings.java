package app.text;

import android.content.res.Resources;

/** String helper of the app: appends a string resource and a suffix. */
public final class ResourceStrings {
    public static void append(Resources resources, int resId, Object[] args, StringBuilder sb, String suffix) {
        sb.append(resources.getString(resId, args));
        sb.append(suffix);
    }
}
