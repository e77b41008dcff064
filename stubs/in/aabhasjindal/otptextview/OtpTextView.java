package in.aabhasjindal.otptextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for OtpTextView (in.aabhasjindal:otptextview is not served by any registry here): a
 * one-line field for a sign-in code.
 */
public class OtpTextView extends EditText {
    public OtpTextView(Context context) {
        super(context);
    }

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
