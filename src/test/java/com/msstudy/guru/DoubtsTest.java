/*
 * Robolectric tests, using native graphics, for the doubt screens: an instant doubt photo that is
 * picked, cropped, uploaded and then answered, the My Doubts tab keeping its mode after a restore,
 * and a course doubt that is posted with a camera photo, opened, commented on and deleted. start
 * points the storage.dir property at a new temp directory, starts the server, creates a logged-in
 * session, grants camera and storage permissions and opens MainActivity. photo writes a real PNG,
 * and cropStarted drives the crop screen the app opened and hands its result back to main.
 * MediaProvider answers for MediaStore.AUTHORITY, so the app's media-store copy lands in the app
 * cache.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static com.msstudy.guru.TestSupport.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.tornevo.core.activity.InstantDoubtsAnswerActivity;
import com.tornevo.core.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.tornevo.core.activity.MyCourseActivity;
import androidx.viewpager.widget.ViewPager;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import app.course.ui.CourseInstantDoubtsFragment;
import app.course.ui.CustomDoubtsFragment;
import app.course.ui.DoubtExpandedFragment;
import app.util.AppUtils;
import app.util.LoadingDialog;
import server.ApiServer;

/** Doubts against the stub server: instant doubt with a photo, course doubts, detail with comments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoubtsTest {
    /**
     * Two tests reassign this to the bought course's activity, so photo and cropStarted act on
     * whichever activity started the picker or camera.
     */
    private androidx.fragment.app.FragmentActivity main;
    private File storage;

    @Before
    public void start() throws Exception {
        // A new temp directory is made for each test, and storage.dir points at it until stop
        // clears the property.
        storage = Files.createTempDirectory("s3").toFile();
        System.setProperty("storage.dir", storage.getPath());
        TestSupport.startServer(null);
        // The session's display name is what the doubt detail later shows as the author.
        new LoadingDialog(RuntimeEnvironment.getApplication()).createSession("1", "asha verma", "asha", "", "");
        // With CAMERA and READ_EXTERNAL_STORAGE granted, the gallery and camera paths go straight
        // to their intents and never stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    @After
    public void stop() {
        ApiServer.stop();
        // Clearing the property keeps this class's storage location out of tests that run later in
        // the same JVM.
        System.clearProperty("storage.dir");
    }

    /** A picture file as a user's photo would be. */
    private Uri photo() throws Exception {
        File f = new File(main.getCacheDir(), "photo.png");
        // Under GraphicsMode NATIVE the bitmap and compress produce real PNG bytes, which the crop
        // screen can decode.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366AA);
        try (OutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** The crop screen the app started: the user presses Crop, its result goes back to the app. */
    private void cropStarted() throws InterruptedException {
        // The crop screen was started for a result, so its intent is taken from the
        // started-for-result queue. That intent is then used to build the real CropImageActivity.
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        CropImageActivity screen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        screen.crop();
        // crop() sets the crop screen's result. That result code and intent are fed back to main
        // as if the crop screen had finished.
        shadowOf(main).receiveResult(crop, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /** The device's media store, where the app keeps a copy of each compressed photo. */
    public static class MediaProvider extends android.content.ContentProvider {
        /**
         * Counts inserts per provider instance, so the inserted URIs end in 1, 2 and so on.
         */
        private int count;

        @Override public boolean onCreate() { return true; }
        /**
         * Returns the collection URI with the next id appended. The first insert gives uri/1.
         */
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return android.content.ContentUris.withAppendedId(uri, ++count); }
        @Override public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Each media id maps to media_<id> in the app cache. MODE_CREATE is added so that
            // opening a URI for writing works before its file exists.
            File f = new File(getContext().getCacheDir(), "media_" + uri.getLastPathSegment());
            return android.os.ParcelFileDescriptor.open(f, android.os.ParcelFileDescriptor.parseMode(mode) | android.os.ParcelFileDescriptor.MODE_CREATE);
        }
        /**
         * The other operations are fixed: update reports one row, delete none, query returns null
         * and every type is image/jpeg.
         */
        @Override public int update(Uri uri, android.content.ContentValues values, String s, String[] a) { return 1; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
    }

    private static View row(RecyclerView list, int position) {
        // Throws NullPointerException when the row is not laid out, because
        // findViewHolderForAdapterPosition then returns null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void instantDoubtPhotoIsCroppedUploadedAndItsAnswerShown() throws Exception {
        shadowOf(main).clickMenuItem(R.id.menu_instant_doubts);
        settle();
        CourseInstantDoubtsFragment fragment = (CourseInstantDoubtsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The lock overlay is hidden, so the gallery button can be tapped.
        assertEquals(View.GONE, fragment.binding.lock.getVisibility());

        fragment.binding.pickFromGallery.performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = photo();
        // The provider is registered before the picker result arrives, so the app's insert into
        // the media store reaches MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        cropStarted();
        assertEquals(View.VISIBLE, fragment.binding.preview.getVisibility());
        // A non-empty SAVED_IMAGE_BASE64 shows the cropped image was also stored in preferences.
        assertTrue(AppUtils.getDefaultPrefs(main).getString("SAVED_IMAGE_BASE64", "").length() > 0);

        // Upload starts the answer screen. It is then built from the started intent so its fetches
        // run.
        fragment.binding.upload.performClick();
        Intent answerScreen = shadowOf(main).getNextStartedActivity();
        InstantDoubtsAnswerActivity answer = Robolectric.buildActivity(InstantDoubtsAnswerActivity.class, answerScreen).setup().get();
        settle();
        // The uploaded doubt is the first record in the instant_doubts collection.
        JsonObject doubt = ApiServer.store().collection("instant_doubts").get(0).getAsJsonObject();
        String url = doubt.get("image").getAsString();
        assertTrue(url, url.startsWith(AppUtils.getStoragePublicUrl() + "instant_doubts/1_"));
        // A 200 response from the stored URL shows the photo was saved where the doubt's link
        // points.
        HttpURLConnection stored = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, stored.getResponseCode());
        assertEquals(main.getString(R.string.waiting_for_answer), answer.binding.answerStatus.getText().toString());

        // The answer is written straight into the store, keyed by the doubt's id. The Check Answer
        // tap must then fetch it and show its text.
        JsonObject reply = new JsonObject();
        reply.addProperty("doubt_id", doubt.get("id").getAsString());
        reply.addProperty("answer", "Divide both sides by 2 first.");
        ApiServer.store().add("instant_doubt_answers", reply);
        answer.binding.checkAnswer.performClick();
        settle();
        assertEquals("Divide both sides by 2 first.", answer.binding.answerText.getText().toString());
    }

    @Test
    public void myDoubtsTabKeepsItsModeWhenTheSystemRecreatesIt() throws Exception {
        // main is reassigned so that the picker and crop helpers act on the course activity.
        MyCourseActivity course = PurchasedTestSeriesTest.boughtCourse();
        main = course;
        ViewPager pager = (ViewPager) course.coursesFragment.binding.viewPager;
        pager.setCurrentItem(4);
        settle();
        androidx.fragment.app.FragmentManager tabs = course.coursesFragment.getChildFragmentManager();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, so this finds tab 4's fragment.
        CustomDoubtsFragment mine = (CustomDoubtsFragment) tabs.findFragmentByTag("android:switcher:" + pager.getId() + ":4");
        assertEquals(View.GONE, mine.binding.doubtsHeading.getVisibility());
        // the system brings the tab back through the no-argument constructor, with its saved state
        CustomDoubtsFragment restored = new CustomDoubtsFragment();
        // The saved state is applied before the no-argument instance is added, as the system does
        // when it restores.
        restored.setInitialSavedState(tabs.saveFragmentInstanceState(mine));
        course.getSupportFragmentManager().beginTransaction().add(android.R.id.content, restored).commitNow();
        settle();
        // The heading reads My Doubts and stays hidden, so the mode was recovered from the saved
        // state rather than from constructor arguments.
        assertEquals(course.getString(R.string.my_doubts), restored.binding.doubtsHeading.getText().toString());
        assertEquals(View.GONE, restored.binding.doubtsHeading.getVisibility());
    }

    @Test
    public void courseDoubtWithPhotoIsPostedOpenedCommentedAndDeletedOnce() throws Exception {
        // the bought course's "All Doubts" tab
        MyCourseActivity course = PurchasedTestSeriesTest.boughtCourse();
        main = course;
        ViewPager pager = (ViewPager) course.coursesFragment.binding.viewPager;
        // Tab 3 is the course's All Doubts list. It starts with the one doubt the server holds,
        // and each spinner has two entries.
        assertEquals("All Doubts", pager.getAdapter().getPageTitle(3));
        pager.setCurrentItem(3);
        settle();
        CustomDoubtsFragment list = (CustomDoubtsFragment) course.coursesFragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":3");
        assertEquals(1, list.binding.doubtRecycler.getAdapter().getItemCount());
        assertEquals(2, list.binding.examSpinner.getCount());
        assertEquals(2, list.binding.teacherSpinner.getCount());
        assertEquals("R. Sharma", list.binding.teacherSpinner.getItemAtPosition(0));

        list.binding.postDoubt.performClick(); // nothing typed, nothing attached: refused
        settle();
        // The empty post is refused with a toast and the store still holds one doubt. This refusal
        // is the first of the toasts counted later.
        assertEquals("Please type your doubt", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ApiServer.store().collection("doubts").size());

        // attach a camera photo: the picker's camera button, the camera writes the photo, then crop
        ResolveInfo camera = new ResolveInfo();
        // Registering an activity for ACTION_IMAGE_CAPTURE lets the camera intent resolve, so the
        // picker's camera button can start it.
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Camera";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        list.binding.uploadImage.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.pick_camera).performClick();
        // The camera intent carries the output URI in EXTRA_OUTPUT. The test photo is written
        // there through the content resolver, as a camera app would.
        Intent shot = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri target = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ContentResolver resolver = main.getContentResolver();
        try (OutputStream out = resolver.openOutputStream(target)) {
            Files.copy(new File(photo().getPath()).toPath(), out);
        }
        // The camera returns RESULT_OK with no data intent, so the app must read the photo from
        // the output URI it supplied.
        shadowOf(main).receiveResult(shot, Activity.RESULT_OK, null);
        settle();
        cropStarted();
        assertEquals(View.VISIBLE, list.binding.uploadedImage.getVisibility());

        list.binding.askQuestion.setText("Is 0 a natural number?");
        list.binding.postDoubt.performClick();
        settle();
        RecyclerView doubts = list.binding.doubtRecycler;
        // The new doubt becomes row 1, after the existing one. Its record has course_id 7 and an
        // image path under files/.
        assertEquals(2, doubts.getAdapter().getItemCount());
        JsonObject posted = ApiServer.store().collection("doubts").get(1).getAsJsonObject();
        assertEquals("7", posted.get("course_id").getAsString());
        assertTrue(posted.get("image").getAsString().endsWith("files/doubts_2.jpg"));
        // Posting clears the attached image's preview.
        assertEquals(View.GONE, list.binding.uploadedImage.getVisibility());

        row(doubts, 1).performClick();
        settle();
        // The detail screen is added to android.R.id.content, not R.id.container, so it is looked
        // up there.
        DoubtExpandedFragment detail = (DoubtExpandedFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("Is 0 a natural number?", detail.binding.doubtText.getText().toString());
        assertEquals("asha verma", detail.binding.username.getText().toString());
        assertEquals(View.VISIBLE, detail.binding.doubtImage.getVisibility());
        detail.binding.doubtImage.performClick(); // full screen, closed by a tap (DispatchViewClickListener kind 16)
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Tapping the dialog's content view closes the full-screen image.
        assertFalse(full.isShowing());
        // The comment list stays hidden while there are no comments.
        assertEquals(View.GONE, detail.binding.commentsRecycler.getVisibility());

        detail.binding.comment.setText("It depends on the convention.");
        detail.binding.postReply.performClick();
        settle();
        RecyclerView comments = detail.binding.commentsRecycler;
        assertEquals(1, comments.getAdapter().getItemCount());
        // Deleting the only comment hides the list again and shows a toast.
        row(comments, 0).findViewById(R.id.comment_delete).performClick();
        settle();
        assertEquals(View.GONE, comments.getVisibility());
        assertEquals("Comment Deleted Successfully", ShadowToast.getTextOfLatestToast());
        // Two toasts so far: the refusal of the empty post and this deletion.
        assertEquals(2, ShadowToast.shownToastCount());

        // Going back shows the doubt list again. Its row 1 is the doubt posted above, and deleting
        // it leaves one record.
        main.getSupportFragmentManager().popBackStackImmediate();
        settle();
        RecyclerView again = list.binding.doubtRecycler;
        row(again, 1).findViewById(R.id.doubt_delete).performClick();
        settle();
        assertEquals("Doubt Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ShadowToast.shownToastCount()); // one toast per deletion: no reload loop
        assertEquals(1, ApiServer.store().collection("doubts").size());
        assertEquals(1, list.binding.doubtRecycler.getAdapter().getItemCount());
    }
}
