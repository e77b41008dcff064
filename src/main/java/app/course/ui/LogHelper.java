package app.course.ui;

import android.util.Log;

/**
 * LogHelper is a Helper class to log a String and a int value
 */

public final class LogHelper {

    /**
     * capacity only sets the builder's initial capacity, and tag is the log tag.
     */
    public static void logWarning(int capacity, String message, int value, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(message).append(value).toString());
    }
}
