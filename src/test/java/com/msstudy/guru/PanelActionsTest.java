/*
 * Checks four click actions the screens set up when they are created: revealing a panel, asking
 * for storage permission, starting a test, and closing a dialog list. Each test builds its
 * activity with Robolectric and no server. Clicks go through performClick, and the results are
 * read from views and shadows: visibility, the last permission request, the next started activity,
 * whether the activity is finishing, and whether the dialog is showing.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tornevo.core.activity.EPSpecialWatchActivity;
import com.tornevo.core.activity.MyPurchaseActivity;
import com.tornevo.core.activity.TestActivity;
import com.tornevo.core.activity.TestSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import adapter.DialogListAdapter;

/** The DispatchViewClickListener actions each screen wires from the start: reveal panel, storage permission, start a test, close a dialog list. */
@RunWith(RobolectricTestRunner.class)
public class PanelActionsTest {

    @Test
    public void moreButtonRevealsThePanel() {
        MyPurchaseActivity activity = Robolectric.buildActivity(MyPurchaseActivity.class).setup().get();
        View panel = activity.findViewById(R.id.revealed_view);
        // The panel must start hidden; otherwise the VISIBLE check after the click would prove
        // nothing.
        assertEquals(View.GONE, panel.getVisibility());
        activity.findViewById(R.id.reveal_button).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void downloadAsksForStorageOnlyWhenNotGranted() {
        EPSpecialWatchActivity activity = Robolectric.buildActivity(EPSpecialWatchActivity.class).setup().get();
        activity.findViewById(R.id.download_button).performClick();
        // The shadow keeps the most recent permission request, or null when none was made.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(activity.storagePermissionRequestCode, request.requestCode);

        // Permissions are granted on the application, so any activity built after this point sees
        // them; the first activity's recorded request stays as it was.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A fresh activity, so its shadow has no recorded request from before the grant.
        EPSpecialWatchActivity granted = Robolectric.buildActivity(EPSpecialWatchActivity.class).setup().get();
        granted.findViewById(R.id.download_button).performClick();
        // Null proves the granted path made no new request.
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void startOpensTheTestOnlyWhenEnabled() {
        // The disabled case passes isStartEnabled=false. The enabled case below sets no such
        // extra, so it relies on the activity treating a missing extra as enabled.
        Intent disabled = new Intent(RuntimeEnvironment.getApplication(), TestSectionActivity.class).putExtra("isStartEnabled", false);
        TestSectionActivity off = Robolectric.buildActivity(TestSectionActivity.class, disabled).setup().get();
        off.findViewById(R.id.start_button).performClick();
        assertNull(shadowOf(off).getNextStartedActivity());
        // Neither a started activity nor finishing: the disabled click has no effect.
        assertFalse(off.isFinishing());

        Intent enabled = new Intent(RuntimeEnvironment.getApplication(), TestSectionActivity.class).putExtra("isQuizTestSeries", true);
        TestSectionActivity on = Robolectric.buildActivity(TestSectionActivity.class, enabled).setup().get();
        on.findViewById(R.id.start_button).performClick();
        Intent started = shadowOf(on).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
        // The isQuizTestSeries extra must be passed on to TestActivity.
        assertTrue(started.getBooleanExtra("isQuizTestSeries", false));
        // After starting the test, the section screen finishes itself.
        assertTrue(on.isFinishing());
    }

    @Test
    public void closeButtonDismissesTheDialogList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        // The adapter is created only for its constructor's effect. Afterwards close_button is
        // found in the dialog, so the constructor must give the dialog its content and the close
        // handler.
        new DialogListAdapter(dialog);
        dialog.show();
        dialog.findViewById(R.id.close_button).performClick();
        // isShowing is false after the click, which means dismiss ran.
        assertFalse(dialog.isShowing());
    }
}
