package com.tornevo.core.activity;

import app.course.ui.PurchasedCourseFragment;
import base.BaseActivity;

/** "My courses": its course tabs are coursesFragment's (a_2 kind 9 jumps to one of them). */
public class MyCourseActivity extends BaseActivity {
    public PurchasedCourseFragment coursesFragment;
}
