/*
 * Writes one boolean preference with apply, which queues the disk write instead of blocking the
 * caller.
 */
package app.helpers;

import android.content.SharedPreferences;

/** Small preference writes. */
public class PreferenceBoolHelper {
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
