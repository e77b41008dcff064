/*
 * Shows purchases as two swipeable tabs, "Courses" and "Test Series", using a ViewPager and a
 * TabLayout found in onCreateView. onViewCreated creates a PurchasePagerAdapter on the child
 * fragment manager, fills its titles, attaches it to the pager and links the tabs with the pager.
 * The adapter derives everything from its titles list: the page count, the tab labels and which
 * fragment each position creates. The titles must therefore be filled before setAdapter.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.databinding.shared.CourseBottomSheetBinding;
import com.google.android.material.tabs.TabLayout;
import com.msstudy.guru.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PurchasesFragment extends BaseFragment {
    public PurchasePagerAdapter pagerAdapter;
    public CourseBottomSheetBinding binding;
    public Map<Integer, View> viewCache;

    public PurchasesFragment() {
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // missingId always names the next view to look up: the pager first, then the tabs once the
        // pager is found. The exception therefore reports the first one absent.
        View view = inflater.inflate(R.layout.fragment_separate_purchases_layout, null, false);
        int missingId = R.id.purchase_pager;
        ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.purchase_pager);
        if (viewPager != null) {
            missingId = R.id.purchase_tabs;
            TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.purchase_tabs);
            if (tabLayout != null) {
                // The inflated root must be a LinearLayout, or this cast throws
                // ClassCastException.
                this.binding = new CourseBottomSheetBinding((LinearLayout) view, viewPager, tabLayout);
                LinearLayout root = this.binding.getRoot();
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager childFragmentManager = getChildFragmentManager();
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        this.pagerAdapter = new PurchasePagerAdapter(childFragmentManager);
        PurchasePagerAdapter pagerAdapter2 = this.pagerAdapter;
        if (pagerAdapter2 != null) {
            // Insertion order sets tab order. The same strings choose each page's fragment in
            // PurchasePagerAdapter.getItem.
            pagerAdapter2.titles.add("Courses");
            PurchasePagerAdapter pagerAdapter3 = this.pagerAdapter;
            if (pagerAdapter3 != null) {
                pagerAdapter3.titles.add("Test Series");
                ViewPager viewPager = this.binding.pager;
                PurchasePagerAdapter pagerAdapter4 = this.pagerAdapter;
                if (pagerAdapter4 != null) {
                    viewPager.setAdapter(pagerAdapter4);
                    // setupWithViewPager creates the tabs from getPageTitle, so the two titles
                    // become the tab labels.
                    this.binding.tabs.setupWithViewPager(this.binding.pager);
                    this.binding.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.binding.tabs));
                    TabLayout tabLayout = this.binding.tabs;
                    ViewPager viewPager2 = this.binding.pager;
                    TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager2);
                    // register the tab listener only once
                    tabLayout.addOnTabSelectedListener(tabSelectedListener);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
        throw null;
    }

    /**
     * Every page comes from titles: adding a string adds a page, and its text picks the fragment.
     */
    public static final class PurchasePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public ArrayList<String> titles = new ArrayList<>();

        public PurchasePagerAdapter(FragmentManager fm) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page's fragment. Its
            // neighbours stay at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return this.titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be within titles, or get throws IndexOutOfBoundsException.
            return this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            String title = this.titles.get(position);
            // Only the exact text "Test Series" yields TestSeriesFragment2; any other title,
            // "Courses" included, yields CoursesFragment. FragmentPagerAdapter calls getItem only
            // when no fragment exists yet for that position, so each page is created once and then
            // reused.
            return "Test Series".equals(title) ? new TestSeriesFragment2() : new CoursesFragment();
        }
    }
}
