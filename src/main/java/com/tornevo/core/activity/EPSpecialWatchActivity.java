package com.tornevo.core.activity;

import base.BaseActivity;

/** The EP-special watch screen; its storage permission request (a_2 kind 4) uses this request code. */
public class EPSpecialWatchActivity extends BaseActivity {
    public int storagePermissionRequestCode = 9;
}
