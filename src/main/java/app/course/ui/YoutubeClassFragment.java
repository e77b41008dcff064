/*
 * Shows a three-tab screen for one exam. onCreateView reads examid and examName from the
 * arguments. onViewCreated shows the name and links a TabLayout to a ViewPager whose adapter
 * supplies LiveClassesFragment, TimetableFragment and SubjectsFragment pages. Each page is a new
 * fragment carrying the same examid argument.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.msstudy.guru.R;

public class YoutubeClassFragment extends BaseFragment {

    public String examId;
    public String examName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment created without arguments throws NullPointerException here.
        examId = getArguments().getString("examid");
        examName = getArguments().getString("examName");

        return inflater.inflate(R.layout.fragment_youtubeclass, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView youTubeTitle = view.findViewById(R.id.youTubeTitle);
        youTubeTitle.setText(examName);

        Fragment subjectsFragment = new SubjectsFragment();
        Bundle args = new Bundle();
        args.putString("examid", examId);
        subjectsFragment.setArguments(args);


        TabLayout tabs = view.findViewById(R.id.youtube_tabs);
        final ViewPager viewPager = view.findViewById(R.id.youtube_tabs_viewPager);

        YoutubePagerAdapter youtubePagerAdapter = new YoutubePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(youtubePagerAdapter);
        // A limit of 2 with three pages keeps every page created from any position; from page 0,
        // for example, pages 1 and 2 stay alive.
        viewPager.setOffscreenPageLimit(2);
        tabs.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
        tabs.addOnTabSelectedListener(tabSelectedListener);
    }

    public class YoutubePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public YoutubePagerAdapter(FragmentManager fm) {
            // With this behavior, offscreen pages are capped at STARTED and only the visible page
            // reaches RESUMED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the activity's resources; getActivity returns null while the
            // fragment is detached, which would throw here.
            switch (position) {
                case 0:
                    return getActivity().getResources().getString(R.string.live);
                case 1:
                    return getActivity().getResources().getString(R.string.timetable);
                case 2:
                    return getActivity().getResources().getString(R.string.subjects);
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Must stay in step with the cases in getPageTitle and getItem; a fourth page would
            // get a null title and a plain Fragment.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {

            // The plain Fragment is kept only for positions outside 0 to 2, which getCount never
            // produces.
            Fragment fragment = new Fragment();
            Bundle args = new Bundle();
            // examId is read from the outer fragment when the page is created;
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for that
            // position.
            args.putString("examid", examId);
            switch(position) {

                case 0:
                    fragment = new LiveClassesFragment();
                    fragment.setArguments(args);
                    break;
                case 1:
                    fragment = new TimetableFragment();
                    fragment.setArguments(args);
                    break;
                case 2:
                    fragment = new SubjectsFragment();
                    fragment.setArguments(args);
                    break;
            }
            return fragment;
        }
    }
}
