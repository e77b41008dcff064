/*
 * Drives the settings and help screens from the main activity's menu against the local server,
 * with user 1 signed in. settings() launches the main activity, clicks the settings menu item and
 * builds the SettingActivity it started. profile and shown read whatever fragment fills that
 * screen's container, so each check follows the back stack as buttons replace the fragment. After
 * each click that calls the server, settle lets the response arrive before toasts, views, the
 * stored session and the server's store are checked.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.msstudy.guru.TestSupport.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.tornevo.core.activity.DeveloperAccessActivity;
import com.tornevo.core.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.course.ui.HelpFragment;
import app.course.ui.NoDataFragment;
import app.course.ui.OnBoardingFragment;
import app.course.ui.ProfileSettingsFragment;
import app.course.ui.UpdateProfileFragment;
import app.util.AppUtils;
import app.util.LoadingDialog;
import server.ApiServer;

/** Profile settings, name update, the profile's buttons, help request, onboarding page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void startServer() throws Exception {
        // Starts the server and stores USER_ID as "1", so the screens load user 1's profile.
        TestSupport.startServer(null, "USER_ID", "1");
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    static ProfileSettingsFragment profile(Activity a) {
        // Throws ClassCastException when another fragment fills the container; use shown to check
        // in that case.
        return (ProfileSettingsFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.setting_fragment_container);
    }

    static Fragment shown(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.setting_fragment_container);
    }

    static SettingActivity settings() throws Exception {
        com.tornevo.core.activity.MainActivity main = TestSupport.launch();
        // clickMenuItem invokes the activity's menu handling without a real tap; the
        // SettingActivity start is only recorded.
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        return TestSupport.next(main, SettingActivity.class);
    }

    @Test
    public void profileShowsServerDataAndSavesANewName() throws Exception {
        SettingActivity settings = settings();
        ProfileSettingsFragment p = profile(settings);
        assertEquals("asha verma", p.binding.generalName.getText().toString());
        assertEquals("9000000001", p.binding.generalMobileNo.getText().toString());
        assertEquals("asha", p.binding.generalUserName.getText().toString());
        assertEquals(View.VISIBLE, p.binding.generalLayout.getVisibility());

        // A blank name is rejected locally with a toast and no request, so no settle is needed.
        p.binding.generalName.setText("");
        p.binding.generalSave.performClick();
        assertEquals("Your Name cannot be blank", ShadowToast.getTextOfLatestToast());

        p.binding.generalName.setText("Asha Verma");
        p.binding.generalSave.performClick();
        settle();
        assertEquals("Name updated", ShadowToast.getTextOfLatestToast());
        // A new LoadingDialog reads the name back from the stored session, showing the save
        // reached local storage as well as the server store below.
        assertEquals("Asha Verma", new LoadingDialog(settings).getName());
        assertEquals("Asha Verma", ApiServer.store().find("users", Map.of("id", "1")).get(0).get("name").getAsString());
    }

    @Test
    public void profileButtonsOpenTheirScreens() throws Exception {
        // Both the screenshot flag and the session are set before the settings screen opens, so it
        // reads them when created.
        AppUtils.getDefaultPrefs(RuntimeEnvironment.getApplication()).edit().putBoolean("ACTIVATE_SCREENSHOT", true).commit();
        new LoadingDialog(RuntimeEnvironment.getApplication()).createSession("1", "asha verma", "asha", "asha@mail.test", "9000000001");
        SettingActivity settings = settings();
        ProfileSettingsFragment p = profile(settings);
        assertEquals(View.GONE, p.binding.updatePassword.getVisibility());

        p.binding.disableProfile.performClick();
        settle();
        assertEquals("Your request to disable the account has been received", ShadowToast.getTextOfLatestToast());

        p.binding.developerAccess.performClick();
        // Developer access starts its activity directly, with no server call, so no settle is
        // needed.
        assertEquals(DeveloperAccessActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        p.binding.updatePassword.performClick();
        settle();
        // The password page replaced the profile in the container with a NoDataFragment.
        assertTrue(shown(settings) instanceof NoDataFragment);
        assertEquals(View.VISIBLE, ((NoDataFragment) shown(settings)).binding.contentLayout.getVisibility());

        // Popping the back stack restores the profile; profile() is called again rather than
        // reusing p.
        settings.getSupportFragmentManager().popBackStackImmediate();
        profile(settings).binding.updateProfile.performClick();
        settle();
        UpdateProfileFragment update = (UpdateProfileFragment) shown(settings);
        assertEquals("9000000001", ((android.widget.TextView) update.getView().findViewById(R.id.update_mobile)).getText().toString());
        update.nameInput.setText("Asha V");
        update.getView().findViewById(R.id.update_save).performClick();
        settle();
        assertEquals("Name updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Asha V", new LoadingDialog(settings).getName());
        // A successful save returns the container to the profile fragment.
        assertTrue(shown(settings) instanceof ProfileSettingsFragment);
    }

    @Test
    public void securityPageWithNoProfileDataShowsItsContent() throws Exception {
        SettingActivity settings = settings();
        // the server then holds no profile for the signed-in user: a successful answer with an empty list
        AppUtils.getDefaultPrefs(RuntimeEnvironment.getApplication()).edit().putString("USER_ID", "3").commit();
        profile(settings).loadProfile(); // the profile screen gets the same empty answer and keeps what it shows
        settle();
        // The general layout stays visible, which shows the empty answer did not clear the profile
        // that had already loaded.
        assertEquals(View.VISIBLE, profile(settings).binding.generalLayout.getVisibility());
        profile(settings).binding.updatePassword.performClick();
        settle();
        assertTrue(shown(settings) instanceof NoDataFragment);
        assertEquals(View.VISIBLE, ((NoDataFragment) shown(settings)).binding.contentLayout.getVisibility());
    }

    @Test
    public void helpRequestWithAnImageReachesTheServer() throws Exception {
        com.tornevo.core.activity.MainActivity main = TestSupport.launch();
        shadowOf(main).clickMenuItem(R.id.menu_help);
        com.tornevo.core.activity.MyHelpActivity host = TestSupport.next(main, com.tornevo.core.activity.MyHelpActivity.class);
        // The floating button opens the help form under the tag "HelpFragment" and hides the
        // request list.
        host.binding.floatingButton.performClick();
        settle();
        assertEquals(View.GONE, host.binding.recyclerView.getVisibility());
        HelpFragment help = (HelpFragment) host.getSupportFragmentManager().findFragmentByTag("HelpFragment");
        // With finishOnSubmit set, a successful submit finishes the host, which the test checks
        // through isFinishing.
        help.finishOnSubmit = true;
        help.binding.nameInput.setText("Asha");
        help.binding.emailInput.setText("not-an-email");
        help.binding.phoneInput.setText("9000000001");
        help.binding.messageInput.setText("Video does not play");
        // Spinner index 3 is the category the server should store as "App problem", as checked
        // below.
        help.binding.categorySpinner.setSelection(3);
        help.binding.submitButton.performClick();
        // The bad email is rejected before any request is sent.
        assertEquals(host.getString(R.string.invalid_email_address), ShadowToast.getTextOfLatestToast());
        assertTrue(!host.isFinishing()); // the typed form stays to be corrected

        java.io.File picked = new java.io.File(host.getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picked image as if a picker returned it with request code 1; the file is a
        // 4 by 4 PNG in the cache dir.
        help.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        help.binding.emailInput.setText("asha@mail.test");
        help.binding.submitButton.performClick();
        // The submit is asynchronous: the host finishes only after the server answers, which
        // settle allows.
        assertTrue(!host.isFinishing()); // still sending
        settle();
        assertTrue(host.isFinishing());
        List<JsonObject> sent = ApiServer.store().find("help_requests", Map.of("email", "asha@mail.test"));
        // Exactly one stored request with this email confirms the earlier invalid submit sent
        // nothing.
        assertEquals(1, sent.size());
        assertEquals(Uri.fromFile(picked).toString(), sent.get(0).get("image").getAsString());
        assertEquals("App problem", sent.get(0).get("category").getAsString());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        help.binding.telegramButton.performClick();
        // The app this button looks for is not installed under Robolectric, so it shows the
        // not-installed toast.
        assertEquals(host.getString(R.string.telegram_not_installed), ShadowToast.getTextOfLatestToast());
        help.binding.callButton.performClick();
        // ACTION_DIAL opens the dialer with the number and needs no call permission.
        assertEquals(Intent.ACTION_DIAL, shadowOf(host).getNextStartedActivity().getAction());
    }

    @Test
    public void profileOpenedOfflineCanBeSavedAfterARefresh() throws Exception {
        com.tornevo.core.activity.MainActivity main = TestSupport.launch();
        android.net.ConnectivityManager cm = main.getSystemService(android.net.ConnectivityManager.class);
        // Keeps the connected network info so it can be restored after the offline open; null
        // means no active network.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        ProfileSettingsFragment p = profile(TestSupport.next(main, SettingActivity.class));
        assertEquals(View.VISIBLE, p.binding.generalNoInternet.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(p.binding.generalRefresh, "mListener")).onRefresh();
        settle();
        assertEquals(View.VISIBLE, p.binding.generalLayout.getVisibility());
        // The save button is visible only once the profile has loaded, so it shows the refresh
        // succeeded.
        assertEquals(View.VISIBLE, p.binding.generalSave.getVisibility());
    }

    @Test
    public void onboardingPageShowsItsImage() throws Exception {
        com.tornevo.core.activity.MainActivity main = TestSupport.launch();
        // The tour menu item places the onboarding page in the main container; settle lets it
        // load.
        shadowOf(main).clickMenuItem(R.id.menu_tour);
        settle();
        OnBoardingFragment page = (OnBoardingFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // A non-null background shows the page applied its image.
        assertTrue(((ImageView) page.binding.image).getBackground() != null);
    }
}
