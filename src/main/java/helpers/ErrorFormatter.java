package helpers;

/** Finishes a failure log line: the message so far followed by the throwable's message. */
public class ErrorFormatter {
    public static String format(Throwable t, StringBuilder message) {
        return message.append(t == null ? null : t.getMessage()).toString();
    }
}
