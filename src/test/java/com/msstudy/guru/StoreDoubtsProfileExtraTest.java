/*
 * Three end-to-end jobs run with a session created for user 1 before each: buying a product from
 * StoreActivity, opening study material from the home grid, and replying to a course doubt with an
 * image. The purchase test reads the ApiServer's payment_initiations, orders and purchases
 * collections. They show that starting checkout records an order, but only a reported success
 * records a purchase. The doubt test steps through the image picker dialog, a gallery result, the
 * crop screen and the reply post. It feeds each started activity's result back to the host by
 * hand.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.StoreActivity;
import com.tornevo.core.activity.StudyMaterialActivity;
import com.tornevo.core.model.ProductDataItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import app.course.ui.DoubtExpandedFragment;
import app.util.AppUtils;
import app.util.LoadingDialog;
import server.ApiServer;

/** Store and doubts jobs that the other tests leave open: product checkout, study tabs from the start, reply with an image. */
@RunWith(RobolectricTestRunner.class)
public class StoreDoubtsProfileExtraTest {

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer(null);
        // The session belongs to user 1, the id the purchase lookup below filters on.
        new LoadingDialog(RuntimeEnvironment.getApplication()).createSession("1", "asha verma", "asha", "", "");
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void productBuyOpensCheckoutAndOnlyAReportedPaymentRecordsIt() throws Exception {
        // The unit price is 350; with the quantity spinner at index 2 (three units), the total is
        // 3 × 350 = 1050.
        ProductDataItem product = new Gson().fromJson("{\"id\":\"101\",\"title\":\"Paper 1 Guide\",\"price\":\"350\","
                + "\"priceWithoutShipping\":\"300\",\"shippingPrice\":\"50\",\"sizes\":\"A4\",\"colors\":\"White\"}", ProductDataItem.class);
        StoreActivity a = (StoreActivity) TestSupport.open(StoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("data", product));
        ((Spinner) a.findViewById(R.id.productQuantity)).setSelection(2);
        TestSupport.settle();
        // Counts purchases before the buy click, so the later counts compare against this number.
        int bought = ApiServer.store().collection("purchases").size();
        a.findViewById(R.id.buyBtn).performClick();
        TestSupport.settle();
        // The initiated payment carries the multiplied total, not the unit price.
        assertEquals("1050", ApiServer.store().collection("payment_initiations").get(0).getAsJsonObject().get("price").getAsString());
        JsonObject order = ApiServer.store().find("orders", Map.of("item_id", "101")).get(0);
        assertEquals("3", order.get("quantity").getAsString());
        // The created order's id is also kept in the default preferences under the key shown.
        assertEquals(order.get("orderId").getAsString(), AppUtils.getDefaultPrefs(a).getString("RAZORPAY_ORDER_ID", ""));
        // Razorpay's checkout was asked to open: with no API key set it refuses, and the page says so
        assertEquals(a.getString(R.string.error_payment_init), ShadowToast.getTextOfLatestToast());
        assertEquals(bought, ApiServer.store().collection("purchases").size()); // checkout alone pays nothing

        // A payment error only shows a toast; the +1 count after the success report shows the
        // error added no purchase.
        a.onPaymentError(0, "cancelled");
        assertEquals(a.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast());
        a.onPaymentSuccess("pay_test_1"); // the test's own success report
        // Settling lets the purchase post finish before the store is read.
        TestSupport.settle();
        List<JsonObject> mine = ApiServer.store().find("purchases", Map.of("user_id", "1", "itemid", "101"));
        // The newest matching purchase lists the product, by title, in its products array.
        assertEquals("Paper 1 Guide", mine.get(mine.size() - 1).getAsJsonArray("products").get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(bought + 1, ApiServer.store().collection("purchases").size());
    }

    @Test
    public void studyMaterialTileShowsTheTabsOnTheFirstVisit() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        RecyclerView grid = main.findViewById(R.id.recyclegrid);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick(); // "Study Material"
        // The started intent is opened as its own activity; the tabs are checked on this first
        // opening, with no earlier opening to fill a category cache.
        Activity study = TestSupport.open(StudyMaterialActivity.class, shadowOf(main).getNextStartedActivity());
        TabLayout tabs = study.findViewById(R.id.study_tabs);
        // Two tabs, with Notes first.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Notes", tabs.getTabAt(0).getText().toString());
    }

    /**
     * NATIVE graphics mode gives real bitmap encoding and decoding, which the PNG written below
     * and the crop screen rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doubtReplyWithAGalleryImageReachesTheServer() throws Exception {
        // Read access is granted before the picker opens, so the gallery path can proceed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // the first doubt of the bought course's "All Doubts" tab
        com.tornevo.core.activity.MyCourseActivity host = PurchasedTestSeriesTest.boughtCourse();
        // Page 3 of the course pager holds the doubts list.
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) host.coursesFragment.binding.viewPager;
        pager.setCurrentItem(3);
        TestSupport.settle();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so the
        // doubts fragment is found by that tag.
        app.course.ui.CustomDoubtsFragment doubts = (app.course.ui.CustomDoubtsFragment) host.coursesFragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":3");
        doubts.binding.doubtRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        // Tapping a doubt puts its detail over the whole activity content.
        DoubtExpandedFragment detail = (DoubtExpandedFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("1", detail.doubt.getId());
        detail.binding.uploadImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close_button).performClick(); // the picker's close
        // Closing the picker dismisses it without starting anything.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        detail.binding.uploadImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_gallery).performClick();
        // The gallery choice starts an activity for a result; its intent is kept so the test can
        // answer it.
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        File picked = new File(host.getCacheDir(), "reply.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A small 40 × 30 PNG is written to the cache and returned as the picked file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The host reacts to the picked image by starting the crop screen for a result.
        Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
        CropImageActivity screen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // crop() makes the crop screen set its result, which is passed back to the host with the
        // same request intent.
        screen.crop();
        shadowOf(host).receiveResult(crop, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(View.VISIBLE, detail.binding.uploadedImage.getVisibility());

        detail.binding.postReply.performClick(); // no text: the image alone is the reply
        TestSupport.settle();
        List<JsonObject> comments = ApiServer.store().find("doubt_comments", Map.of("doubt_id", "1"));
        // The stored comment's image field holds a server path containing "files/", so the image
        // was uploaded before the comment was posted.
        assertTrue(comments.toString(), comments.get(comments.size() - 1).get("image").getAsString().contains("files/"));
        // The comments list shows every stored comment for this doubt, the new one included.
        assertEquals(comments.size(), detail.binding.commentsRecycler.getAdapter().getItemCount());
    }
}
