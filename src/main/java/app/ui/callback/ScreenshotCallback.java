package app.ui.callback;

/** Whether the screen may be captured (the record dialogs follow it). */
public interface ScreenshotCallback {
    boolean isScreenshotAllowed();
}
