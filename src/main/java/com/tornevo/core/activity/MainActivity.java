package com.tornevo.core.activity;

import android.os.Bundle;

import base.BaseActivity;
import com.msstudy.guru.R;

/**
 * The launcher: hosts the home screen and the screens the home menu opens.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /** Back to the home screen. */
    public void handleNavigation() {
        getSupportFragmentManager().popBackStack(null, 1);
    }

    /** Hides the progress shown while a screen loads (see BaseFragment.showNoInternet). */
    public void showNoInternet() {
    }
}
