/*
 * Builds a home-style screen with a video card, an auto-cycling image slider and a set of course
 * tabs. onViewCreated gets three view models scoped to this fragment. It draws the slider from
 * whatever HomeViewModel already holds, asks for fresh slider data with this fragment as the
 * HomeDataView, and builds the tab titles from fixed strings and two feature flags.
 * onCategoriesLoaded can append category names to the same title list and rebuild. setupTabs shows
 * either one fragment in a plain container or a TabLayout over a ViewPager2 fed by
 * CoursePagerAdapter, and createTabFragment maps each title to a fragment by string comparison.
 * binding is null before onCreateView and after onDestroyView, and onStateChanged checks for that.
 */
package app.course.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.ComboViewModel;
import app.callbacks.CourseViewModel;
import app.callbacks.HomeViewModel;
import app.databinding.CourseWithSliderFragmentBinding;
import navigation.FragmentNavigator;
import androidx.viewbinding.ViewBindings;
import app.layouts.CardSliderLayoutBinding;
import logging.Logger;
import app.pager.CoursePagerAdapter;
import app.ui.adapters.SliderAdapter;
import app.ui.callback.ActionCallback;
import app.ui.callback.HomeDataView;
import app.util.AppUtils;

import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.SliderModel;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.msstudy.guru.R;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CourseWithSliderFragment extends BaseFragment implements ActionCallback, HomeDataView {

    public CourseWithSliderFragmentBinding binding;
    /**
     * Read from dashboardViewModel in onStateChanged each time the state changes.
     */
    public List<? extends SliderModel> sliderList;
    /**
     * Tab titles in display order; setupTabs hands this same list object to
     * pagerAdapter.titleList.
     */
    public List<String> tabList;
    public CoursePagerAdapter pagerAdapter;
    /**
     * Kept so a repeated setupTabs can unregister the earlier callback before registering a new
     * one, leaving exactly one on the pager.
     */
    public TabPageListener pageListener;

    public ComboViewModel comboViewModel;
    public CourseViewModel courseViewModel;
    public HomeViewModel dashboardViewModel;

    public Map<Integer, View> views = new LinkedHashMap<>();

    @Override
    public void onStateChanged() {
        // Returns early if no view exists, so results that arrive after onDestroyView do not touch
        // a released binding.
        if (binding == null) return;
        sliderList = dashboardViewModel.getSliderList();
        // The video card is shown and the card slider hidden on every call, whether or not any
        // slides arrived.
        binding.homeVideo.setVisibility(View.VISIBLE);
        binding.cardSliderLayout.getRoot().setVisibility(View.GONE);
        // A null or empty list leaves the slider unconfigured and not cycling.
        if (!AppUtils.isNullOrEmptyList(sliderList)) {
            // The raw List cast bridges the wildcard type List<? extends SliderModel> to the
            // adapter's parameter type.
            SliderAdapter adapter = new SliderAdapter(getActivity(), (List) sliderList, false);
            binding.slider.setSliderAdapter(adapter);
            binding.slider.setIndicatorAnimation(IndicatorAnimationType.WORM);
            binding.slider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            binding.slider.setAutoCycleDirection(2);
            binding.slider.setIndicatorSelectedColor(Color.WHITE);
            binding.slider.setIndicatorUnselectedColor(Color.GRAY);
            // Each slide stays for 10 seconds before the auto cycle moves on.
            binding.slider.setScrollTimeInSec(10);
            binding.slider.startAutoCycle();
        }
    }

    @Override
    public void refresh() {
        reload();
    }

    /** Asks for the slider again. */
    public void reload() {
        // The same request onViewCreated makes, again with this fragment as the HomeDataView.
        dashboardViewModel.getSliderData(this, false);
    }

    @Override
    public void onCategoriesLoaded(List<CourseCategoryItem> list) {
        if (list != null) {
            for (CourseCategoryItem item : list) {
                // Categories named "For All", in any letter case, are skipped, and so are titles
                // already present. For example, SSC, for all, SSC and Banking add only SSC and
                // Banking after the existing titles.
                if (!"For All".equalsIgnoreCase(item.getExamCategory())) {
                    if (!tabList.contains(item.getExamCategory())) {
                        tabList.add(item.getExamCategory());
                    }
                }
            }
        }

        // The tabs are rebuilt only while the fragment is attached, even when the list was null
        // and nothing was added.
        if (isAdded()) {
            setupTabs();
        }

    }


    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params do not come from the container.
        View view = inflater.inflate(R.layout.course_with_slider_fragment_layout, null, false);
        // As in the other lookups, missingId tracks the view being looked up, so the exception
        // names the first absent one.
        int missingId = R.id.card_slider_layout;
        View cardSliderView = ViewBindings.findChildViewById(view, R.id.card_slider_layout);
        if (cardSliderView != null) {
            CardSliderLayoutBinding cardSliderLayout = CardSliderLayoutBinding.bind(cardSliderView);
            missingId = R.id.course_tabs;
            TabLayout courseTabs = (TabLayout) ViewBindings.findChildViewById(view, R.id.course_tabs);
            if (courseTabs != null) {
                missingId = R.id.course_tabs_viewPager;
                ViewPager2 courseTabsViewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.course_tabs_viewPager);
                if (courseTabsViewPager != null) {
                    missingId = R.id.fragment_container;
                    FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fragment_container);
                    if (fragmentContainer != null) {
                        missingId = R.id.home_video;
                        CardView homeVideo = (CardView) ViewBindings.findChildViewById(view, R.id.home_video);
                        if (homeVideo != null) {
                            missingId = R.id.home_video_play;
                            ImageView homeVideoPlay = (ImageView) ViewBindings.findChildViewById(view, R.id.home_video_play);
                            if (homeVideoPlay != null) {
                                missingId = R.id.simple_exo_player_view;
                                PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, R.id.simple_exo_player_view);
                                if (playerView != null) {
                                    missingId = R.id.slider;
                                    SliderView slider = (SliderView) ViewBindings.findChildViewById(view, R.id.slider);
                                    if (slider != null) {
                                        missingId = R.id.volume_control;
                                        ImageView volumeControl = (ImageView) ViewBindings.findChildViewById(view, R.id.volume_control);
                                        if (volumeControl != null) {
                                            // The layout root must be a NestedScrollView, because
                                            // the binding expects one.
                                            NestedScrollView root = (NestedScrollView) view;
                                            binding = new CourseWithSliderFragmentBinding(root, cardSliderLayout, courseTabs,
                                                    courseTabsViewPager, fragmentContainer, homeVideo, homeVideoPlay,
                                                    playerView, slider, volumeControl);
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        views.clear();
        // Clearing binding lets onStateChanged detect that no view exists.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        comboViewModel = new ViewModelProvider(this).get(ComboViewModel.class);
        dashboardViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Draws any slider data the view model already holds before the fresh request below
        // completes.
        this.onStateChanged();
        dashboardViewModel.getSliderData(this, false);
        // A new title list is built each time the view is created. With both flags on, the order
        // is Trending, Combo, Doubts, All courses; with both off, it is Trending, All courses.
        List<String> list = new ArrayList<>();
        tabList = list;
        // Titles must equal the strings createTabFragment compares against, or they fall through
        // to the default AllCoursesFragment.
        String title = AppUtils.getStringResource(R.string.trending);
        list.add(title);

        if (comboViewModel.isComboEnabled()) {
            title = this.getResources().getString(R.string.combo);
            tabList.add(title);
        }

        if (courseViewModel.isDoubtsEnabled()) {
            title = this.getResources().getString(R.string.doubts);
            tabList.add(title);
        }

        title = this.getResources().getString(R.string.all_courses);
        tabList.add(title);

        // The tabs are set up only if the fragment is attached.
        if (isAdded()) {
            this.setupTabs();
        }
        Logger.log("CourseWithSliderFragment");
    }

    public final void setupTabs() {
        // With one title the tab bar and pager are hidden and that title's fragment is placed
        // straight into fragmentContainer.
        if (tabList.size() == 1) {
            // A single tab is shown directly in the container, without the tab bar and pager
            binding.fragmentContainer.setVisibility(View.VISIBLE);
            binding.courseTabs.setVisibility(View.GONE);
            binding.courseTabsViewPager.setVisibility(View.GONE);
            Context context = this.requireContext();
            int containerId = binding.fragmentContainer.getId();
            Fragment fragment = this.createTabFragment(tabList.get(0));
            FragmentNavigator.showFragment(context, containerId, fragment, this.createTabFragment(tabList.get(0)).getTag());
        } else {
            binding.fragmentContainer.setVisibility(View.GONE);
            binding.courseTabs.setVisibility(View.VISIBLE);
            binding.courseTabsViewPager.setVisibility(View.VISIBLE);
            FragmentManager childFragmentManager = this.getChildFragmentManager();
            Lifecycle lifecycle = this.getLifecycle();
            // Uses the child fragment manager, so pages are child fragments of this one tied to
            // this fragment's lifecycle.
            pagerAdapter = new CoursePagerAdapter(childFragmentManager, lifecycle);
            binding.courseTabsViewPager.setAdapter(pagerAdapter);
            // Existing tabs are removed first, so a rebuild after onCategoriesLoaded does not
            // duplicate them.
            binding.courseTabs.removeAllTabs();

            for (String tabTitle : tabList) {
                TabLayout tabs = binding.courseTabs;
                TabLayout.Tab tab = tabs.newTab();
                tab.setText(tabTitle);
                // Only the first tab added is selected, because the tab count is 0 just for that
                // one.
                tabs.addTab(tab, tabs.getTabCount() == 0);
            }

            Bundle arguments = this.getArguments();
            pagerAdapter.titleList = tabList;
            pagerAdapter.arguments = arguments;
            TabLayout tabs = binding.courseTabs;
            // Old listeners are cleared so repeated setup leaves a single TabSelectedListener.
            tabs.clearOnTabSelectedListeners();
            TabSelectedListener tabSelectedListener = new TabSelectedListener(this);
            tabs.addOnTabSelectedListener(tabSelectedListener);
            ViewPager2 pager = binding.courseTabsViewPager;
            if (pageListener != null) {
                pager.unregisterOnPageChangeCallback(pageListener);
            }
            pageListener = new TabPageListener(this);
            pager.registerOnPageChangeCallback(pageListener);
        }

    }

    public final Fragment createTabFragment(String title) {
        // Titles are matched by exact string equality against resources.
        if (Objects.equals(title, AppUtils.getStringResource(R.string.combo))) {
            return new ComboFragment();
        } else if (Objects.equals(title, AppUtils.getStringResource(R.string.my_courses))) {
            return new CoursesFragment();
        } else if (Objects.equals(title, AppUtils.getStringResource(R.string.doubts))) {
            return new TelegramFragment();
        } else if (Objects.equals(title, AppUtils.getStringResource(R.string.trending))) {
            return new CategoryFragment();
        } else {
            // Titles with no matching resource, such as category names like SSC added by
            // onCategoriesLoaded, also get an AllCoursesFragment carrying this fragment's
            // arguments.
            if (Objects.equals(title, AppUtils.getStringResource(R.string.all_courses))) {
                AllCoursesFragment allCoursesFragment = new AllCoursesFragment();
                allCoursesFragment.setArguments(this.getArguments());
                return allCoursesFragment;
            } else {
                AllCoursesFragment defaultFragment = new AllCoursesFragment();
                defaultFragment.setArguments(this.getArguments());
                return defaultFragment;
            }
        }
    }
}
