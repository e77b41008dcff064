package web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web player view whose page exposes setVolume(n); DispatchRunnable (case 2) calls it on the UI thread.
 */
public class VolumeWebView extends WebView {
    public static final int VOLUME_ID = 0;

    public VolumeWebView(Context context) {
        super(context);
    }

    public VolumeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the page's volume (its setVolume(n)) on the UI thread. */
    public void setVolume(int volume) {
        post(new app.course.ui.DispatchRunnable(this, volume));
    }
}
