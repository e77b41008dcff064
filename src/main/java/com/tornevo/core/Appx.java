package com.tornevo.core;

import android.app.Application;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.AmplifyConfiguration;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;

import org.json.JSONException;
import org.json.JSONObject;

import app.download.DownloadManager;

/**
 * The application: holds what the screens share for the whole run.
 */
public class Appx extends Application {
    public static Appx instance;
    /** The downloads of videos and PDFs (the download manager). */
    public static DownloadManager downloadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        downloadManager = new DownloadManager(this);
        configureStorage();
    }

    /**
     * Amplify Storage with the S3 plugin (uploads of instant-doubt photos and answer sheets). Amplify
     * is configured once per process; a second application instance (tests) keeps that configuration.
     */
    private void configureStorage() {
        try {
            Amplify.addPlugin(new AWSS3StoragePlugin());
            JSONObject s3 = new JSONObject().put("bucket", "").put("region", "");
            JSONObject storage = new JSONObject().put("plugins", new JSONObject().put("awsS3StoragePlugin", s3));
            Amplify.configure(AmplifyConfiguration.fromJson(new JSONObject().put("storage", storage)), this);
        } catch (AmplifyException | JSONException e) {
            logging.Logger.log("Amplify not configured: %s", e.getMessage());
        }
    }
}
