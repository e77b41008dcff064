/*
 * Shows a toast whose text comes from resContext's resources while the toast itself uses context;
 * showToast simply forwards to show.
 */
package helpers;

import android.content.Context;
import android.widget.Toast;

/** Toast of a string resource. */
public class ToastUtils {
    public static void show(Context context, int stringRes, Context resContext, int duration) {
        Toast.makeText(context, resContext.getString(stringRes), duration).show();
    }

    public static void showToast(Context context, int stringRes, Context resContext, int duration) {
        show(context, stringRes, resContext, duration);
    }
}
