package com.tornevo.core.activity;

import base.BaseActivity;

/** The app tutorial, opened from Help. */
public class AppTutorialActivity extends BaseActivity {
}
