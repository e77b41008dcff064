package com.msstudy.guru;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import app.util.AppUtils;
import server.ApiServer;

/** What the tests share: the stand-in server started for the app, and running the main looper. */
final class TestSupport {
    private TestSupport() {
    }

    /**
     * Starts the stand-in server on a free port (seeded from dataFile, null for stubs/server/data.json), points the
     * app at it and sets the given preference pairs; returns its base URL. AndroidViewModelFactory keeps the first
     * test's Application in a static, so a later test's view models would read that application's preferences: it is
     * forgotten first.
     */
    static String startServer(String dataFile, String... prefs) throws Exception {
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
        String base = "http://127.0.0.1:" + ApiServer.start(0, dataFile) + "/";
        SharedPreferences.Editor editor = AppUtils.getDefaultPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString(ApiClient.BASE_URL_KEY, base);
        for (int i = 0; i < prefs.length; i += 2) editor.putString(prefs[i], prefs[i + 1]);
        editor.commit();
        return base;
    }

    /** Runs the main looper while the server answers, about a second. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until done holds (at most about 20 s). */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity, shown, and lets its first requests answer. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        T a = Robolectric.buildActivity(cls, intent).setup().visible().get();
        settle();
        return a;
    }

    /** The texts the view shows, in order, added to out. */
    static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Opens the launcher (MainActivity), shown, and lets its first requests answer. */
    static com.tornevo.core.activity.MainActivity launch() throws InterruptedException {
        return open(com.tornevo.core.activity.MainActivity.class, null);
    }

    /** Opens the activity that from started last, with the intent it was started with (checked to be cls's). */
    static <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** Types the text into the field of the dialog shown last and presses its positive button. */
    static void answer(String text) {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        android.widget.EditText input = field(dialog.getWindow().getDecorView());
        input.setText(text);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.widget.EditText field(View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.EditText found = field(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
