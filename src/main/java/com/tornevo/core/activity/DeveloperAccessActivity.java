package com.tornevo.core.activity;

import base.BaseActivity;

/** The developer access page, opened from the profile settings once screenshots are unlocked. */
public class DeveloperAccessActivity extends BaseActivity {
}
