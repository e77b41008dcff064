/*
 * Starts the app the way a launcher would and records its first screen. The test starts the local
 * API server on a free port. It writes that base URL and a home-screen choice into the default
 * preferences the app reads. It then finds the launcher activity through the package manager and
 * runs it through Robolectric's lifecycle. After the main looper has had time to deliver
 * responses, it saves the decor view as a PNG and collects its texts with TestSupport.texts,
 * passing only if the app name is among them.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.test.core.view.ViewCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app's start: the API stand-in server (stubs/server, data from -Dapi.data or stubs/server/data.json)
 * on a free port with the app pointed at it, then the manifest's launcher activity, with the Application
 * class the manifest names, on a phone-sized screen. Writes what the window shows to target/screenshots/launcher.png and
 * prints the visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchAppTest {

    @Test
    public void launcherActivityShowsFirstScreen() throws Exception {
        // Set before any activity is built, so resources and the captured bitmap use a 411 by 891
        // dp screen at xhdpi density.
        RuntimeEnvironment.setQualifiers("w411dp-h891dp-xhdpi");
        Context context = RuntimeEnvironment.getApplication();
        // Port 0 lets the server take any free port; the returned number is the one it bound. When
        // the api.data property is unset, null is passed and ApiServer makes the data choice.
        int port = server.ApiServer.start(0, System.getProperty("api.data"));
        // commit, not apply, so both values are stored before the activity reads them during
        // setup. The home screen comes from the app.home property, and is 1 when that property is
        // unset.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(api.ApiClient.BASE_URL_KEY, "http://127.0.0.1:" + port + "/")
                .putInt("HOME_SCREEN", Integer.getInteger("app.home", 1)).commit();
        // Confirms Robolectric created the Application class the manifest names, because the
        // launched screen depends on it.
        assertEquals("com.tornevo.core.Appx", context.getClass().getName());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity", launch);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // try-with-resources closes the controller even when an assertion fails.
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch)) {
            Activity activity = controller.setup().get();
            // Each of the 50 rounds runs posted tasks and then sleeps 20 ms. This gives responses
            // from other threads about one second of real time to reach the main looper.
            for (int i = 0; i < 50; i++) { // let the first screen's requests come back
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            // Waits at most 10 seconds for the capture; on a timeout get throws instead of
            // hanging.
            Bitmap shot = ViewCapture.captureToBitmapAsync(root, null).get(10, TimeUnit.SECONDS);
            File dir = new File("target/screenshots");
            dir.mkdirs();
            File png = new File(dir, "launcher.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality of 100 has no effect. compress returns false
                // when the write fails, and the assertion turns that into a failure.
                assertTrue(shot.compress(Bitmap.CompressFormat.PNG, 100, out));
            }
            List<String> texts = new ArrayList<>();
            TestSupport.texts(root, texts);
            System.out.println("screenshot: " + png.getAbsolutePath());
            System.out.println("visible texts: " + texts);
            assertTrue("the first screen shows nothing", texts.contains(activity.getString(R.string.app_name)));
        }
    }

}
