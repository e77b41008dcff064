package com.tornevo.core;

import android.app.Application;

/**
 * The application: holds what the screens share for the whole run.
 */
public class Appx extends Application {
    public static Appx instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
