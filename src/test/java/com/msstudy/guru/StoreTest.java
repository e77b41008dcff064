/*
 * Store and study-material screens are opened through TestSupport.open or from the launcher's
 * options menu, and checked by the texts in their view trees. fromMenu resolves the started
 * intent's class by name, so one helper can open any menu target. morePanelOpens checks that a
 * collapsed panel expands when its reveal button is clicked. Lists are refreshed by firing
 * SwipeRefreshLayout's private listener through reflection. Paging is driven by scrolling past the
 * end of a RecyclerView.
 */
package com.msstudy.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.msstudy.guru.TestSupport.settle;
import static com.msstudy.guru.TestSupport.texts;
import static com.msstudy.guru.TestSupport.open;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tornevo.core.activity.PDFDynamicCategoryActivity;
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

import java.util.ArrayList;
import java.util.List;

import app.course.ui.EbookFragment;
import app.course.ui.OnlyBooksFragment;
import server.ApiServer;

/** The store: books of a category, share, categories, e-books, study tabs, product page, PDF notes paging. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer(null, "USER_ID", "1");
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /**
     * The base intent; each test adds the extra that picks what the store shows, either a category
     * id or a product.
     */
    static Intent store() {
        return new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class);
    }

    @Test
    public void booksOfACategoryShowAndShareBuildsTheIntent() throws Exception {
        Activity a = open(StoreActivity.class, store().putExtra("category", "1"));
        // Collects every text under the decor view; category 1 shows its two books and not the
        // book from the other category.
        List<String> shown = texts(a.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Paper 1 Guide") && shown.contains("Previous Papers Solved"));
        assertTrue(!shown.contains("Commerce Handbook"));
        // Write access is granted before the share click.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView list = a.findViewById(R.id.storeRecycler);
        list.getChildAt(0).findViewById(R.id.product_share_link).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The share intent arrives wrapped in a chooser under EXTRA_INTENT, and its text quotes
        // the product title.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("\"Paper 1 Guide\""));
    }

    @Test
    public void eBooksTabCreatesTheEbookList() {
        // The adapter is built on a real StoreActivity's fragment manager; a page titled E-Books
        // must yield an EbookFragment.
        OnlyBooksFragment.TabsPagerAdapter adapter = new OnlyBooksFragment.TabsPagerAdapter(
                Robolectric.buildActivity(StoreActivity.class, store()).setup().get().getSupportFragmentManager());
        adapter.addTitle("E-Books");
        assertTrue(adapter.getItem(0) instanceof EbookFragment);
    }

    /** The screen that the launcher's options menu entry opens. */
    private static Activity fromMenu(int item) throws Exception {
        // open with a null intent starts the launcher itself.
        com.tornevo.core.activity.MainActivity home = open(com.tornevo.core.activity.MainActivity.class, null);
        shadowOf(home).clickMenuItem(item);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The class is loaded by name from the intent's component, so the same helper handles
        // every menu target.
        @SuppressWarnings("unchecked") Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return open(cls, intent);
    }

    private static void morePanelOpens(Activity a) {
        // The panel starts hidden and shows after one click of the reveal button.
        assertEquals(android.view.View.GONE, a.findViewById(R.id.revealed_view).getVisibility());
        a.findViewById(R.id.reveal_button).performClick();
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.revealed_view).getVisibility());
    }

    @Test
    public void offlineCentresOpenFromTheMenu() throws Exception {
        morePanelOpens(fromMenu(R.id.menu_offline_centres));
    }

    @Test
    public void categoryOpensItsBooks() throws Exception {
        Activity a = fromMenu(R.id.menu_books);
        morePanelOpens(a);
        RecyclerView categories = a.findViewById(R.id.categorized_book_recycler);
        // Two categories are listed; clicking the second row swaps the list to that category's
        // books.
        assertEquals(2, categories.getAdapter().getItemCount());
        categories.getChildAt(1).performClick();
        settle();
        List<String> shown = texts(a.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Commerce Handbook") && !shown.contains("Paper 1 Guide"));
    }

    @Test
    public void eBooksShowAndRefreshReloads() throws Exception {
        Activity a = open(StudyMaterialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyMaterialActivity.class).putExtra("isEBook", true));
        RecyclerView list = a.findViewById(R.id.eBook_rcv);
        // One e-book is shown before a new study_material row of type 1 is added to the server.
        assertEquals(1, list.getAdapter().getItemCount());
        JsonObject added = new Gson().fromJson("{\"type\":\"1\",\"title\":\"Syllogism e-book\",\"file\":\"x\"}", JsonObject.class);
        ApiServer.store().add("study_material", added);
        SwipeRefreshLayout refresh = a.findViewById(R.id.ebookRefresh);
        // SwipeRefreshLayout has no public way to fire a refresh, so its private mListener is read
        // by reflection and called.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        settle();
        // The reload shows both e-books and turns the refresh spinner off.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(!refresh.isRefreshing());
    }

    @Test
    public void studyTabsFollowTheCachedCategories() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyMaterialActivity.class);
        // The second opening builds its tabs from the categories the first opening cached.
        open(StudyMaterialActivity.class, intent); // fills the cache of categories 1 and 2
        Activity a = open(StudyMaterialActivity.class, intent);
        TabLayout tabs = a.findViewById(R.id.study_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Notes", tabs.getTabAt(0).getText().toString());
        assertEquals("E-Books", tabs.getTabAt(1).getText().toString());
        List<String> shown = texts(a.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Teaching Aptitude notes"));
    }

    @Test
    public void productPriceAndQuantity() throws Exception {
        ProductDataItem product = new Gson().fromJson("{\"id\":\"101\",\"title\":\"Paper 1 Guide\",\"price\":\"350\","
                + "\"priceWithoutShipping\":\"300\",\"shippingPrice\":\"50\",\"sizes\":\"A4, A5\",\"colors\":\"White\"}", ProductDataItem.class);
        Activity a = open(StoreActivity.class, store().putExtra("data", product));
        Spinner quantity = a.findViewById(R.id.productQuantity);
        // There are ten quantity choices; index 2 means three units.
        assertEquals(10, quantity.getCount());
        quantity.setSelection(2);
        settle();
        // totalPrice is 350 × 3 = 1050, read from the first fragment in the store's fragment
        // manager.
        assertEquals("1050", ((app.course.ui.ProductInfoFragment) ((StoreActivity) a).getSupportFragmentManager().getFragments().get(0)).totalPrice);
        assertEquals("3", ((TextView) a.findViewById(R.id.quantityChange)).getText().toString());
    }

    @Test
    public void pdfNotesLoadMoreAppends() throws Exception {
        Activity a = fromMenu(R.id.menu_pdf_categories);
        morePanelOpens(a);
        RecyclerView list = a.findViewById(R.id.pdf_notes_recycler);
        // The first page holds ten notes.
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling to the last row and then far past it triggers the next page load; five more
        // notes arrive, and the adapter's list holds all 15.
        list.scrollToPosition(9);
        list.scrollBy(0, 10000);
        settle();
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals(15, ((PDFDynamicCategoryActivity) a).adapter.items.size());
    }
}
