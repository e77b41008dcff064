/*
 * Builds a tabbed course screen from a tab strip and a pager. onCreateView inflates the layout and
 * binds both views, failing with the name of the first one that is missing. onViewCreated loads
 * two view models and then creates the pager adapter, whose page list depends on flags read from
 * those view models. The inner adapter reads the outer fragment's resources and view models in its
 * constructor, so it can only be built after they are set. Pages are keyed by their localized
 * titles, and the title list fixes their order.
 */
package app.course.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;
import app.callbacks.ComboViewModel;
import app.callbacks.CourseViewModel;
import app.databinding.StackCourseBinding;

import com.google.android.material.tabs.TabLayout;
import com.msstudy.guru.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CourseFragment extends BaseFragment {
    public Context context;
    public Resources resources;
    public CourseViewModel courseViewModel;
    public StackCourseBinding binding;
    /**
     * Static, so every instance shares one slot and the most recently created fragment's adapter
     * is the one held here.
     */
    public static CoursePagerAdapter pagerAdapter;
    public ComboViewModel productViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_course,null,false);
        // Tracks which required view is being looked up, so the exception names the first one not
        // found; if the tabs are found but the pager is not, the message names
        // course_tabs_viewPager.
        int missingId = R.id.course_tabs;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.course_tabs);
        if (tabLayout != null) {
            missingId = R.id.course_tabs_viewPager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.course_tabs_viewPager);
            if (viewPager != null) {
                StackCourseBinding courseBinding = new StackCourseBinding((ConstraintLayout) view, tabLayout, viewPager, 0);
                binding = courseBinding;
                ConstraintLayout root;
                // Both branches yield the same root view.
                switch (courseBinding.variant) {
                    case 0:
                        root = courseBinding.rootView;
                        break;
                    default:
                        root = courseBinding.rootView;
                        break;
                }
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static adapter holds this fragment, so it is let go here unless a newer one replaced it.
        if (binding != null && pagerAdapter == binding.viewPager.getAdapter()) {
            pagerAdapter = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context was stored by onAttach, which runs before the view is created.
        resources=context.getResources();
        // Both view models must exist before the adapter is built at the next step, because its
        // constructor reads their flags.
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        productViewModel = new ViewModelProvider(this).get(ComboViewModel.class);

        if(getActivity()!=null) {
            int count;
            pagerAdapter = new CoursePagerAdapter(getChildFragmentManager());
            // The offscreen limit keeps every page except the visible one alive, with a floor of
            // 1; three tabs give a limit of 2, while one or two tabs give 1.
            count=1;
            if(pagerAdapter.getCount()>1){
                count=pagerAdapter.getCount()-1;
            }
            binding.viewPager.setOffscreenPageLimit(count);
            // Tabs are filled from getPageTitle once the adapter is set at the end, because
            // setupWithViewPager watches the pager for adapter changes.
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
            TabLayout tabs = binding.tabLayout;
            TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener =
                    new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager);
            tabs.addOnTabSelectedListener(tabSelectedListener);
            binding.viewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * An inner class, so it reads the outer fragment's resources and view models directly.
     */
    public class CoursePagerAdapter extends FragmentPagerAdapter {
        /**
         * If two titles resolve to the same string, the later put replaces the earlier fragment
         * while titles keeps both entries, so both positions return the same fragment.
         */
        public Map<String, Fragment> fragments = new ArrayMap<>();
        public List<String> titles = new ArrayList();

        public CoursePagerAdapter(FragmentManager fm) {
            // The flag 1 is the library's behaviour of resuming only the current page's fragment.
            super(fm, 1);
            if(productViewModel.isComboEnabled()){
                fragments.put(resources.getString(R.string.combo),new ComboFragment());
                titles.add(resources.getString(R.string.combo));
            }
            if(courseViewModel.isDoubtsEnabled()) {
                fragments.put(resources.getString(R.string.doubts), new TelegramFragment());
                titles.add(resources.getString(R.string.doubts));
            }
            // The all-courses page is always added and always comes last; getArguments here is the
            // outer fragment's, so its arguments pass straight through to this page.
            Fragment myCoursesFragment= new AllCoursesFragment();
            myCoursesFragment.setArguments(getArguments());
            fragments.put(resources.getString(R.string.all_courses),myCoursesFragment);
            titles.add(resources.getString(R.string.all_courses));
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Each title is added together with a put under the same key, so the lookup finds a
            // fragment and requireNonNull does not throw.
            return Objects.requireNonNull(fragments.get(titles.get(position)));
        }
    }
}
