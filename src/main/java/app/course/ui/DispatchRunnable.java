package app.course.ui;

import android.util.Log;
import android.webkit.WebView;

import web.VolumeWebView;

public final class DispatchRunnable implements Runnable {
    public final int switching_field;

    public final Object target;
    public final int argument;

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0: {
                final QuizFragment fragment = (QuizFragment) this.target;
                final int v = (int) this.argument;
                fragment.adapter.update((int) Integer.valueOf(v), fragment.itemView);
                return;
            }
            case 2: {
                final WebView webView = (VolumeWebView) this.target;
                final int n2 = (int) this.argument;
                final int volume_ID = VolumeWebView.VOLUME_ID;
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("javascript:setVolume(");
                sb2.append(n2);
                sb2.append(")");
                webView.loadUrl(sb2.toString());
                return;
            }
        }
    }

    public DispatchRunnable(final QuizFragment target, final int argument) {
        this.switching_field = 0;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(final VolumeWebView target, final int argument) {
        this.switching_field = 2;
        this.target = target;
        this.argument = argument;
    }
}
