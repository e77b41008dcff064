package app.course.ui;

import android.util.Log;

/**
 * LogHelper is a Helper class to log a String and a int value
 */

public final class LogHelper {

    /**
     * int_value only sets the builder's initial capacity, and string_value is the log tag.
     */
    public static void logWarning(int int_value, String tag_string, int initial, String string_value) {
        Log.w(string_value, new StringBuilder(int_value).append(tag_string).append(initial).toString());
    }
}
