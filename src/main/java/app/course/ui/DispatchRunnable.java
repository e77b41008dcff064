package app.course.ui;

import android.util.Log;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.exoplayer2.AudioFocusManager;
import com.wdullaer.materialdatetimepicker.date.DayPickerView;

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
            default: {
                final AudioFocusManager.AudioFocusListener audioFocusListener = (AudioFocusManager.AudioFocusListener) this.target;
                final int n = (int) this.argument;
                final AudioFocusManager manager = audioFocusListener.this$0;
                if (n != -3 && n != -2) {
                    if (n != -1) {
                        if (n != 1) {
                            final StringBuilder sb = new StringBuilder();
                            sb.append("Unknown focus change type: ");
                            sb.append(n);
                            Log.w("AudioFocusManager", sb.toString());
                        } else {
                            manager.d(1);
                            manager.b(1);
                        }
                    } else {
                        manager.b(-1);
                        manager.a();
                    }
                } else {
                    if (n != -2 && (manager.d == null || manager.d.usage != 1)) {
                        manager.d(3);
                        return;
                    }
                    manager.b(0);
                    manager.d(2);
                }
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
            case 3: {
                final DayPickerView obj = (DayPickerView) this.target;
                final int position = (int) this.argument;
                final int position2 = DayPickerView.c1;
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) obj.getLayoutManager();
                linearLayoutManager.O = position;
                linearLayoutManager.P = 0;
                LinearLayoutManager.d_2 pendingSavedState = linearLayoutManager.Q;
                if (pendingSavedState != null) {
                    pendingSavedState.q = -1;
                }
                linearLayoutManager.J0();
                obj.q0(obj.X0);
                final DayPickerView.a_2 pageListener = obj.a1;
                if (pageListener != null) {
                    ((com.wdullaer.materialdatetimepicker.date.c_2) pageListener).a(position);
                }
                return;
            }
        }
    }

    public DispatchRunnable(final QuizFragment target, final int argument) {
        this.switching_field = 0;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(final AudioFocusManager.AudioFocusListener target, final int argument) {
        this.switching_field = 1;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(final DayPickerView target, final int argument) {
        this.switching_field = 3;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(final VolumeWebView target, final int argument) {
        this.switching_field = 2;
        this.target = target;
        this.argument = argument;
    }
}
