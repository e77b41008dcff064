/*
 * Packs one deferred UI action into a Runnable: each constructor fixes an action tag, a target and
 * an int argument, and run switches on the tag. Tag 0 refreshes a quiz fragment's adapter at a
 * position; tag 2 passes a volume to a page script in a web view. Any other tag makes run do
 * nothing.
 */
package app.course.ui;

import android.util.Log;
import android.webkit.WebView;

import web.VolumeWebView;

public final class DispatchRunnable implements Runnable {
    /**
     * Set only by the constructors, 0 with a QuizFragment target and 2 with a VolumeWebView
     * target; run casts target by this tag, so the two must stay paired.
     */
    public final int action;

    public final Object target;
    public final int argument;

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                final QuizFragment fragment = (QuizFragment) this.target;
                final int position = this.argument;
                fragment.adapter.update(position, fragment.itemView);
                return;
            }
            case 2: {
                final WebView webView = (VolumeWebView) this.target;
                final int volume = this.argument;
                final StringBuilder script = new StringBuilder();
                // Builds a javascript: URL so loadUrl runs setVolume in the loaded page; a volume
                // of 40 gives "javascript:setVolume(40)".
                script.append("javascript:setVolume(");
                script.append(volume);
                script.append(")");
                webView.loadUrl(script.toString());
                return;
            }
        }
    }

    public DispatchRunnable(final QuizFragment target, final int argument) {
        this.action = 0;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(final VolumeWebView target, final int argument) {
        this.action = 2;
        this.target = target;
        this.argument = argument;
    }
}
