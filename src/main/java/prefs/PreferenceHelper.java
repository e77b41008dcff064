/*
 * Stores one string preference; apply() saves it in the background and returns at once.
 */
package prefs;

import android.content.SharedPreferences;

/** Small preference writes. */
public class PreferenceHelper {
    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
