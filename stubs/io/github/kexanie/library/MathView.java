package io.github.kexanie.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for kexanie's MathView (not served by any registry): a WebView that shows the given
 * TeX/MathML-bearing HTML as a page. The real view typesets it with MathJax; this one renders the
 * markup as the WebView would without the script.
 */
public class MathView extends WebView {
    public MathView(Context context) {
        super(context);
    }

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        loadDataWithBaseURL(null, "<html><body>" + text + "</body></html>", "text/html", "utf-8", null);
    }
}
