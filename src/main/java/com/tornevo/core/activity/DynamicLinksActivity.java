package com.tornevo.core.activity;

import base.BaseActivity;

/** Opened for a dynamic link; what it does with the link is not in the first commit (i_2 kind 3). */
public class DynamicLinksActivity extends BaseActivity {
}
