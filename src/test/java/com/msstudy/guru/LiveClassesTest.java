/*
 * Checks the live-courses view model against the local server through a fragment that only records
 * what the view model hands back. Setup reuses PurchasesTest's server start and teardown stops the
 * server. The test loads course 7's classes and checks the live and upcoming lists. It then
 * installs one package from a two-entry blocked-apps list and checks that the warning dialog names
 * only that installed app.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import app.callbacks.LiveCoursesViewModel;
import app.course.ui.BaseFragment;
import app.ui.callback.LiveCoursesListener;
import com.tornevo.core.model.UpcomingLiveModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import app.util.AppUtils;
import server.ApiServer;

/** A purchased course's live and upcoming classes, and the blocked-apps warning. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassesTest {

    @Before
    public void startServer() throws Exception {
        // Reuses PurchasesTest's setup, so this class sees the same server data and preferences.
        new PurchasesTest().startServer();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /**
     * Stores each callback in a field, so the assertions can read the results directly.
     */
    public static class LiveHost extends BaseFragment implements LiveCoursesListener {
        UpcomingLiveModel classes;
        /**
         * A Boolean, not a boolean, so null shows that showNoData was never called, while FALSE
         * shows it was called with false.
         */
        Boolean noData;

        @Override
        public void showNoData(boolean show) {
            noData = show;
        }

        @Override
        public void showLiveCourses(UpcomingLiveModel model) {
            classes = model;
        }
    }

    @Test
    public void liveAndUpcomingClassesAndTheBlockedAppsWarning() throws Exception {
        LiveHost f = new LiveHost();
        PurchasesTest.host(f);
        // The fragment is the ViewModelStoreOwner, so the view model is scoped to this host
        // fragment.
        LiveCoursesViewModel vm = new androidx.lifecycle.ViewModelProvider(f).get(LiveCoursesViewModel.class);
        // the view model's own preferences (a later test can get an earlier test's application)
        vm.preferences.edit().putString("USER_ID", "1").putString(ApiClient.BASE_URL_KEY,
                AppUtils.getDefaultPrefs(RuntimeEnvironment.getApplication()).getString(ApiClient.BASE_URL_KEY, null)).commit();
        // Created after the base URL is copied into the view model's preferences, so the service
        // targets the local server.
        vm.apiService = ApiClient.getInstance().createService();
        vm.getLiveCourses("7", f);
        // The request is asynchronous; settle lets the response arrive before the fields are read.
        TestSupport.settle();
        assertEquals(Boolean.FALSE, f.noData);
        assertEquals("Research Aptitude live", f.classes.getLive().get(0).getTitle());
        assertEquals("Teaching Aptitude", f.classes.getUpcoming().get(0).getTitle());
        assertEquals(1, f.classes.getUpcoming().size());

        PackageInfo recorder = new PackageInfo();
        recorder.packageName = "com.rec.screen";
        // Only com.rec.screen is installed; x.y from the list is not. So the expected dialog
        // message is just "Screen Recorder" and not both app names.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(recorder);
        vm.preferences.edit().putString("BLOCKED_APP_LIST",
                "[{\"package_name\":\"com.rec.screen\",\"app_name\":\"Screen Recorder\"},{\"package_name\":\"x.y\",\"app_name\":\"Other\"}]").commit();
        vm.checkBlockedApps(f);
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Screen Recorder", shadowOf(dialog).getMessage().toString());
    }
}
