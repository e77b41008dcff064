/*
 * Hosts the tab screen of a purchased course. onViewCreated reads the course id, test id and
 * purchase flag from the arguments, splits the course model's VOD ids, and sets flags in a
 * PurchasedTabOrderingClass that decide which tabs exist. It then requests live courses with this
 * fragment as the listener. showLiveCourses uses the answer to place the Recorded tab, builds
 * tabTitles in a fixed order and attaches the pager. The inner adapter turns each position back
 * into a child fragment from tabTitles and vodCourses, so both lists must stay in step with the
 * tab order.
 */
package app.course.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.CourseViewModel;
import app.callbacks.LiveCoursesViewModel;
import app.ui.adapters.LanguageClickListener;
import app.ui.callback.LiveCoursesListener;
import app.util.AppUtils;

import binding.ActivityBinding;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.PurchasedTabOrderingClass;
import com.tornevo.core.model.UpcomingLiveModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.msstudy.guru.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PurchasedCourseFragment extends BaseFragment implements LiveCoursesListener {

    /**
     * Holds the ordered tab titles. It is created empty in onViewCreated and appended to in
     * showLiveCourses, and the adapter takes its page count and titles from it.
     */
    public List<String> tabTitles;
    public ActivityBinding binding;
    public PurchasedTabsAdapter pagerAdapter;
    public String courseId, testId, isPurchased;
    public LiveCoursesViewModel liveCoursesViewModel;
    public CourseViewModel courseViewModel;
    public PurchasedTabOrderingClass tabOrdering;
    public Activity activity;
    /**
     * Holds the VOD course ids taken from the course model. The list is empty when there are none,
     * and each id matches one of the trailing "VOD n" tabs.
     */
    public List<String> vodCourses = new ArrayList<>();
    public static final int INITIAL_INDEX = 0;

    /**
     * Returns true only when both the live list and the upcoming list are null or empty; that
     * result moves the Recorded tab to the front.
     */
    public final boolean isLiveAndUpcomingEmpty(UpcomingLiveModel upcomingLiveModel) {
        return AppUtils.isNullOrEmptyList(upcomingLiveModel.getLive()) && AppUtils.isNullOrEmptyList(upcomingLiveModel.getUpcoming());
    }

    public PurchasedCourseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.complete_purchased_course_fragment_layout, null, false);
        // missingId always names the view about to be checked, so the exception reports the first
        // view that is missing. For example, if the tab layout is found but the pager is not, the
        // message names fragment_viewpager.
        int missingId = R.id.fragment_tabs;
        TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_tabs);
        if (tabLayout != null) {
            missingId = R.id.fragment_viewpager;
            ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_viewpager);
            if (viewPager != null) {
                missingId = R.id.no_internet_layout;
                RelativeLayout noInternetLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.no_internet_layout);
                if (noInternetLayout != null) {
                    missingId = R.id.no_live_course_image;
                    ImageView noLiveCourseImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.no_live_course_image);
                    if (noLiveCourseImage != null) {
                        missingId = R.id.requestFormFAB;
                        FloatingActionButton requestFormFAB = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.requestFormFAB);
                        if (requestFormFAB != null) {
                            binding = new ActivityBinding((RelativeLayout) view, tabLayout, viewPager, noInternetLayout, noLiveCourseImage, requestFormFAB);
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        AppUtils.getDefaultPrefs(activity);
        tabTitles = new ArrayList<>();
        // The arguments must be set, because getArguments returning null would throw here.
        courseId = getArguments().getString("courseid");
        testId = getArguments().getString("testid");
        isPurchased = getArguments().getString("isPurchased");
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        liveCoursesViewModel = new ViewModelProvider(this).get(LiveCoursesViewModel.class);
        pagerAdapter = new PurchasedTabsAdapter(getChildFragmentManager());
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager));
        // All thirteen flags start false, and the lines below turn on only the tabs this screen
        // uses.
        this.tabOrdering = new PurchasedTabOrderingClass(false, false, false, false, false, false, false, false, false, false, false, false, false);
        CourseModel courseModel = this.courseViewModel.getCourseModel();
        if (!(courseModel == null || courseModel.getVodCourses() == null || courseModel.getVodCourses().isEmpty())) {
            // The split trims spaces around the commas, so "a, b ,c" gives ids a, b and c.
            this.vodCourses = Arrays.asList(this.courseViewModel.getCourseModel().getVodCourses().split("\\s*,\\s*"));
        }
        hideLoading();
        logging.Logger.log("OrderingTabsFromBuild");
        this.tabOrdering.setVodAsFirst(false);
        this.tabOrdering.setRecordedAsFirst(false);
        this.tabOrdering.setLiveAndUpcoming(true);
        // The Tests tab is shown unless testId is "0". A null testId also shows it, because
        // equalsIgnoreCase(null) returns false.
        this.tabOrdering.setTest(!"0".equalsIgnoreCase(this.testId));
        this.tabOrdering.setRecordedUpcoming(false);
        // The telegram tab is switched off whatever the purchase state is.
        this.tabOrdering.setTelegram(!AppUtils.hasSelectedStack() && "1".equals(this.isPurchased) && false);
        // Both doubt tabs appear only when no stack is selected and isPurchased is "1".
        this.tabOrdering.setAllDoubts(!AppUtils.hasSelectedStack() && "1".equals(this.isPurchased));
        this.tabOrdering.setMyDoubts(!AppUtils.hasSelectedStack() && "1".equals(this.isPurchased));
        // The trailing false keeps the Demo tab off whatever isPurchased holds.
        this.tabOrdering.setDemoAsFirst("0".equals(this.isPurchased) && false);
        this.tabOrdering.setFeed(false);
        this.tabOrdering.setOnlyUpcoming(false);
        this.tabOrdering.setLiveDoubts(false);
        this.tabOrdering.setQuiz(false);
        // The request is made only while the fragment is attached, with this fragment passed to
        // receive the result.
        if (isAdded()) {
            liveCoursesViewModel.getLiveCourses(courseId, this);
        } else {
            showNoInternet();
        }
        // The button is hidden, but its click listener is still attached.
        binding.requestFormFAB.setVisibility(View.GONE);
        binding.requestFormFAB.setOnClickListener(new LanguageClickListener(this));
    }

    @Override
    public void showNoData(boolean show) {
        // showNoInternet runs in both cases. Only when show is true are the tabs, pager and button
        // hidden and the no-internet layout shown.
        showNoInternet();
        if(show){
            binding.noInternetLayout.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
            binding.requestFormFAB.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLiveCourses(UpcomingLiveModel upcomingLiveModel) {
        boolean isLiveAndUpcomingDataEmpty = isLiveAndUpcomingEmpty(upcomingLiveModel);
        logging.Logger.log("isLiveAndUpcomingDataEmpty: %s", isLiveAndUpcomingDataEmpty);
        // This is set only now, once the live data is known. Empty live and upcoming data put
        // Recorded first.
        tabOrdering.setRecordedAsFirst(isLiveAndUpcomingDataEmpty);
        logging.Logger.log("Populating Fragments - %s", tabOrdering.toString());
        // Titles are added in a fixed order. For example, with testId "5", isPurchased "1", no
        // stack selected, live data present and two VOD ids, the result is Live, Tests, Recorded,
        // All Doubts, the my_doubts string, VOD 1 and VOD 2.
        if (tabOrdering.getDemoAsFirst()) {
            tabTitles.add("Demo");
        }

        if (tabOrdering.getVodAsFirst()) {
            for(int i = 1; i <= vodCourses.size(); i ++){
                tabTitles.add("VOD " + i);
            }
        }
        // The recorded tab is added whether or not there are VOD courses.
        if (tabOrdering.getRecordedAsFirst() && (!vodCourses.isEmpty() || true)) {
            tabTitles.add("Recorded");
        }
        if (tabOrdering.getLiveAndUpcoming()) {
            tabTitles.add("Live");
        }
        if (tabOrdering.getTest()) {
            tabTitles.add("Tests");
        }
        // This is the opposite of the earlier Recorded check, so exactly one Recorded tab is
        // added: either before Live or after Tests.
        if (!tabOrdering.getRecordedAsFirst() && (!vodCourses.isEmpty() || true)) {
            tabTitles.add("Recorded");
        }
        if (tabOrdering.getRecordedUpcoming()) {
            tabTitles.add("All");
        }
        if (tabOrdering.getOnlyUpcoming()) {
            tabTitles.add("Timetable");
        }
        if (tabOrdering.getTelegram()) {
            tabTitles.add(activity.getResources().getString(R.string.course_telegram_title));
        }
        if (tabOrdering.getAllDoubts()) {
            tabTitles.add("All Doubts");
        }
        if (tabOrdering.getMyDoubts()) {
            tabTitles.add(AppUtils.getStringResource(R.string.my_doubts));
        }
        if (tabOrdering.getFeed()) {
            tabTitles.add(activity.getResources().getString(R.string.feed_tab_title));
        }
        if (tabOrdering.getLiveDoubts()) {
            tabTitles.add(activity.getResources().getString(R.string.live_doubts));
        }
        if (tabOrdering.getQuiz()) {
            tabTitles.add(activity.getResources().getString(R.string.quiz));
        }
        // vodAsFirst is false in onViewCreated, so the VOD tabs end up last, which is where
        // getItem expects them.
        if(!tabOrdering.getVodAsFirst()){
            for(int i = 1; i <= vodCourses.size(); i ++){
                tabTitles.add("VOD " + i);
            }
        }
        showNoInternet();
        logging.Logger.log("Setting Adapter");

        // The adapter reads tabTitles from here on, so the list must be complete before this call.
        binding.viewPager.setAdapter(pagerAdapter);
        // With more than three tabs, the strip sums the widths its direct children measure with no
        // size limit, uses that sum as its minimum width, and scrolls. With three or fewer, the
        // tabs share a fixed width.
        if (pagerAdapter.getCount() > 3) {
            TabLayout tabStrip = binding.tabLayout;
            int totalWidth = 0;
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View childView = tabStrip.getChildAt(i);
                childView.measure(0, 0);
                totalWidth += childView.getMeasuredWidth();
            }
            tabStrip.setMinimumWidth(totalWidth);
            binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The limit keeps every page alive. For example, five tabs give a limit of 4, and zero or
        // one tab gives 1.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1);
        // The tabs are rebuilt from the adapter's page titles, so each tab label equals its
        // tabTitles entry.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Only the page on screen is resumed, and the pages next to it stay started.
     */
    public class PurchasedTabsAdapter extends FragmentPagerAdapter {
        public PurchasedTabsAdapter(FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            String title = tabTitles.get(position);
            // Every page gets the same three arguments; a VOD page then overwrites "courseid" with
            // its own id.
            Bundle bundle = new Bundle();
            bundle.putString("courseid", courseId);
            bundle.putString("testid", testId);
            bundle.putString("isPurchased", isPurchased);
            // The VOD tabs are the last ones, one per VOD course.
            boolean isVodTab = !vodCourses.isEmpty() && tabTitles.size() - position <= vodCourses.size();
            if (isVodTab){
                // Maps a trailing position to its VOD id. With seven titles and two VOD ids,
                // position 5 gives index 2+5-7=0 and position 6 gives 1, while position 4 fails
                // the check above because 7-4=3 is more than 2.
                bundle.putString("courseid", vodCourses.get(vodCourses.size() + position - tabTitles.size()));
                fragment = new CourseStudyFragment();
                fragment.setArguments(bundle);
            }else if (title.equals("Recorded")) {
                fragment = new CourseStudyFragment();
                fragment.setArguments(bundle);
            } else if (title.equals("All")) {
                fragment = new RecordedUpcomingFragment();
                fragment.setArguments(bundle);
            } else if (title.equals("Live")) {
                fragment = new LiveFragment();
                fragment.setArguments(bundle);
            } else if (title.equals(activity.getResources().getString(R.string.course_telegram_title))) {
                fragment = new TelegramFragment();
                fragment.setArguments(bundle);
            } else if (title.equals("Demo")) {
                fragment = new DemoFragment();
                fragment.setArguments(bundle);
            } else if (title.equals("Tests")) {
                fragment = new TestsFragment();
                fragment.setArguments(bundle);
            } else if (title.equals("All Doubts")) {
                // setArguments then replaces whatever arguments the returned fragment carried with
                // the shared bundle.
                fragment = new CustomDoubtsFragment().newInstance(false, true);
                fragment.setArguments(bundle);
            } else if (title.equals(AppUtils.getStringResource(R.string.my_doubts))) {
                fragment = new CustomDoubtsFragment().newInstance(true, true);
                fragment.setArguments(bundle);
            } else if (title.equals(activity.getResources().getString(R.string.feed_tab_title))) {
                fragment = new FeedFragment();
                fragment.setArguments(bundle);
            } else if (title.equals("Timetable")) {
                fragment = new UpcomingCourseFragment();
                fragment.setArguments(bundle);
            } else if (title.equals(AppUtils.getStringResource(R.string.live_doubts))) {
                fragment = new CourseInstantDoubtsFragment();
                fragment.setArguments(bundle);
            }else if (title.equals(AppUtils.getStringResource(R.string.quiz))) {
                fragment = new CourseQuizFragment();
                fragment.setArguments(bundle);
            } else {
                // Any title that matches nothing above falls back to a LiveFragment.
                fragment = new LiveFragment();
                fragment.setArguments(bundle);
            }
            return fragment;
        }
    }
}
