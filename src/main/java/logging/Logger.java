/*
 * Writes debug lines, and errors with their stack trace, to Android's log under the tag "Guru";
 * debug just calls log.
 */
package logging;

import android.util.Log;

/** The app's debug log (also reached as app.logging.Logger and xk.Logger). */
public class Logger {
    private static final String TAG = "Guru";

    public static void log(String format, Object... args) {
        // Without args the text is not formatted, so "100%" is logged as it is. With args, ("code
        // %s", 401) logs "code 401".
        Log.d(TAG, args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args));
    }

    public static void debug(String format, Object... args) {
        log(format, args);
    }

    public static void error(Throwable t, String message) {
        Log.e(TAG, message, t);
    }
}
