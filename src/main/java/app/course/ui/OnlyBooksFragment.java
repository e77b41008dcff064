/*
 * Shows a books screen either as a single store page or as a tabbed pager. onCreateView inflates
 * the layout, checks that each required child view exists and builds the binding, which
 * onViewCreated then depends on. onViewCreated reads three flags from a tab-ordering object; when
 * only the store flag is set, it hides the tab area and places a StoreFragment in the frame
 * container. Otherwise it adds one title per enabled flag to TabsPagerAdapter, whose getItem turns
 * each title into a page fragment, and links the pager and tab strip to each other.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.model.OnlyBooksTabOrderingClass;
import com.google.android.material.tabs.TabLayout;
import com.msstudy.guru.R;

import databinding.UpSellBinding;
import kotlin.text.StringsKt;
import navigation.FragmentNavigator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OnlyBooksFragment extends BaseFragment {
    public UpSellBinding binding;
    public Map<Integer, View> viewCache;

    public OnlyBooksTabOrderingClass tabOrderingClass;
    public TabsPagerAdapter viewPagerAdapter;

    public OnlyBooksFragment() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup viewGroup,  Bundle savedInstanceState) {
        // With a null parent and no attach, the inflated view gets no parent layout params here;
        // the fragment framework attaches the returned root.
        View view = inflater.inflate(R.layout.fragment_only_books_layout, null, false);
        // id always holds the view currently being looked up, so if a lookup fails the exception
        // names that view; for example, a missing tab strip leaves id at fragment_tabs.
        int id = R.id.fragment_layout;
        FrameLayout fragmentLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fragment_layout);
        if (fragmentLayout != null) {
            id = R.id.fragment_tabs;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.fragment_tabs);
            if (tabLayout != null) {
                id = R.id.fragment_viewpager;
                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.fragment_viewpager);
                if (viewPager != null) {
                    id = R.id.main_layout;
                    LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.main_layout);
                    if (mainLayout != null) {
                        binding = new UpSellBinding((RelativeLayout) view, fragmentLayout, tabLayout, viewPager, mainLayout);
                        RelativeLayout root = binding.getRoot();

                        return root;
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Uses the child fragment manager so that the page fragments are tied to this fragment's
        // lifecycle.
        viewPagerAdapter = new TabsPagerAdapter(getChildFragmentManager());
        // Each listener covers one direction: swiping selects the matching tab, and tapping a tab
        // moves the pager.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager));

        // The setters below store the same values as the constructor, so only the store flag is
        // true and enterStore evaluates to true.
        tabOrderingClass = new OnlyBooksTabOrderingClass(false, true, false);
        tabOrderingClass.setEBook(false);
        tabOrderingClass.setStore(true);
        tabOrderingClass.setWebStore(false);

        // Only the store is enabled: show it directly instead of the tabs
        boolean enterStore = tabOrderingClass.getStore() && !tabOrderingClass.getEBook() && !tabOrderingClass.getWebStore();
        if(enterStore) {
            binding.mainLayout.setVisibility(View.GONE);
            binding.fragmentLayout.setVisibility(View.VISIBLE);
            StoreFragment storeFragment = new StoreFragment();
            // The store page receives this fragment's own arguments unchanged.
            storeFragment.setArguments(getArguments());
            FragmentNavigator.showFragment(context, binding.fragmentLayout.getId(), storeFragment, "StoreFragment");
        } else {
            binding.mainLayout.setVisibility(View.VISIBLE);
            binding.fragmentLayout.setVisibility(View.GONE);
            // Tab order follows the checks below: store, then e-book, then web store.
            if(tabOrderingClass.getStore()) {
                viewPagerAdapter.addTitle( "Books");
            }

            if(tabOrderingClass.getEBook()) {
                viewPagerAdapter.addTitle( "E-Books");
            }

            if(tabOrderingClass.getWebStore()) {
                viewPagerAdapter.addTitle("Books");
            }

            binding.viewPager.setAdapter(viewPagerAdapter);
            // More than 3 tabs scroll, while up to 3 are fixed and share the width.
            if(viewPagerAdapter.getCount() > 3) {
                binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }

            binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            // Keeps every other page alive; with 3 tabs the limit is 2, and with 0 or 1 tab it is
            // 1.
            int totalScreens = viewPagerAdapter.getCount() > 1 ? viewPagerAdapter.getCount() - 1 : 1;
            binding.viewPager.setOffscreenPageLimit(totalScreens);
            // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the labels
            // come from titles.
            binding.tabLayout.setupWithViewPager(binding.viewPager);
        }
    }

    /**
     * Turns an ordered list of title strings into pages; position i in the pager is titles[i].
     */
    public static final class TabsPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<String> titles = new ArrayList<>();

        public TabsPagerAdapter( FragmentManager fm) {
            // Only the page on screen is moved to resumed, the others stay started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment  getItem(int position) {
            // Titles are matched ignoring case, and any title that matches no branch gets a
            // StoreFragment.
            String item = titles.get(position);

            if(StringsKt.equals(item, "E-Books", true)) {
                return new EbookFragment();
            } else if(StringsKt.equals(item, "Books", true)) {
                return new StoreFragment();
            } else if(StringsKt.equals(item, "Books", true)) {
                return new EbookFragment();
            }

            return new StoreFragment();
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        public final void addTitle(String title) {
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels are the stored titles exactly as they were added.
            return titles.get(position);
        }
    }

}
