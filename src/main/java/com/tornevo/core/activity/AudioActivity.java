package com.tornevo.core.activity;

import base.BaseActivity;

/** The audio screen; its content is not in the first commit. Pull to refresh (i_2 kind 2) starts it again. */
public class AudioActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;

    public void refresh() {
        recreate();
    }
}
