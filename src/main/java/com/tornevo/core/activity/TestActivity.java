package com.tornevo.core.activity;

import base.BaseActivity;

/** The test-taking screen that TestSectionActivity starts (extra "isQuizTestSeries"); its content is not in the first commit. */
public class TestActivity extends BaseActivity {
}
