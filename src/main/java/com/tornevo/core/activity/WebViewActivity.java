/*
 * Builds its screen in code rather than from one layout file: a toolbar inflated from
 * layout_toolbar sits above a VolumeWebView that fills the rest of a vertical LinearLayout. The
 * toolbar's navigation click goes to a DispatchViewClickListener built with this activity. On each
 * volume key release, the activity passes the music stream's current level to the web view.
 */
package com.tornevo.core.activity;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.listeners.DispatchViewClickListener;
import com.msstudy.guru.R;

import base.BaseActivity;
import web.VolumeWebView;

/**
 * A web player under a toolbar whose back button goes back (DispatchViewClickListener kind 20); the volume keys set the player's volume too
 * (DispatchRunnable case 2).
 */
public class WebViewActivity extends BaseActivity {
    public VolumeWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent the toolbar's XML layout params are dropped, so the vertical
        // LinearLayout gives it match-parent width and wrap-content height when it is added.
        Toolbar toolbar = (Toolbar) getLayoutInflater().inflate(R.layout.layout_toolbar, null);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(toolbar);
        webView = new VolumeWebView(this);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        toolbar.setNavigationIcon(R.drawable.ic_icons8_go_back);
        toolbar.setNavigationOnClickListener(new DispatchViewClickListener(this));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // By key up, the key-down handling has already changed the music stream, so the level
            // read here is the new one.
            webView.setVolume(((AudioManager) getSystemService(AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        }
        // Calling super keeps the key's normal handling, and this method consumes nothing itself.
        return super.onKeyUp(keyCode, event);
    }
}
