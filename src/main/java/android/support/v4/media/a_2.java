package android.support.v4.media;

/**
 * The app's own helper that starts a log message (the callbacks append to it).
 */
public class a_2 {
    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
