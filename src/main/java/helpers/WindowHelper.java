package helpers;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

/** Sizes a dialog's window: mode 0 is a full-width dialog on a clear background. */
public class WindowHelper {
    public static void configure(int mode, Window window) {
        if (window == null) return;
        if (mode == 0) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
