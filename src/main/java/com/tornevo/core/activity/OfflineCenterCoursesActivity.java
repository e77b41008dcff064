package com.tornevo.core.activity;

import android.view.View;

import base.BaseActivity;

/** The offline centre's courses screen; a_2 kind 12 reveals its hidden panel. */
public class OfflineCenterCoursesActivity extends BaseActivity {
    public View revealedView;
}
