/*
 * Tabbed quiz screen with a heading, a ViewPager of QuizListFragment pages and an empty state.
 * onCreateView binds the views by hand. onViewCreated sets the heading from the title argument
 * and, when the QuizViewModel reports online, enqueues getQuizExams with a QuizSessionCallback
 * built from this fragment and the view model; offline, it calls handleError instead.
 * showQuizExams toggles the empty state and builds a Latest tab plus one tab per exam whose name
 * lacks "current". Every page fragment is also recorded in fragments, so onDestroy can remove them
 * from the child FragmentManager.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.QuizSessionCallback;
import app.callbacks.QuizViewModel;
import app.databinding.ActivityBinding;
import app.layouts.EmptyStateBinding;
import app.ui.adapters.QuizPagerAdapter;
import app.ui.callback.QuizTitleCallback;
import app.util.AppUtils;
import com.tornevo.core.model.QuizExam;
import com.tornevo.core.model.QuizTitleModel;
import com.google.android.material.tabs.TabLayout;
import com.msstudy.guru.R;

import java.util.ArrayList;
import java.util.List;

public class QuizCategoryFragment extends BaseFragment implements QuizTitleCallback {

    public ActivityBinding binding;
    /**
     * Holds each page fragment given to the pager adapter so onDestroy can remove it;
     * showQuizExams appends without clearing, so repeated calls accumulate entries.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public String examTitle;

    public QuizCategoryFragment() {
    }

    /**
     * The title goes into both the field and the arguments; arguments survive recreation through
     * the no-argument constructor, and onViewCreated reads them back.
     */
    public QuizCategoryFragment(String title) {
        super();
        examTitle = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        setArguments(args);
    }

    /**
     * Views are bound by hand. missingId always holds the ID being looked up, so the exception names the
     * first view that is missing.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the container argument is unused
        // and the root gets no parent LayoutParams.
        View view = inflater.inflate(R.layout.fragment_quiz_category, null, false);
        int missingId = R.id.main_layout;
        LinearLayout mainLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.main_layout);
        if (mainLayout != null) {
            missingId = R.id.no_data_layout;
            View noDataView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.no_data_layout);
            if (noDataView != null) {
                EmptyStateBinding emptyState = EmptyStateBinding.bind(noDataView);
                missingId = R.id.quiz_heading;
                TextView quizHeading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.quiz_heading);
                if (quizHeading != null) {
                    missingId = R.id.quiz_pager;
                    ViewPager quizPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.quiz_pager);
                    if (quizPager != null) {
                        missingId = R.id.quiz_tabs;
                        TabLayout quizTabs = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.quiz_tabs);
                        if (quizTabs != null) {
                            // Reached only when all five views are found; the root is cast to
                            // LinearLayout, so the layout's root must be one.
                            binding = new ActivityBinding((LinearLayout) view, mainLayout, emptyState, quizHeading, quizPager, quizTabs);
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public void onDestroy() {
        super.onDestroy();
        // Each page fragment gets its own transaction, committed allowing state loss because
        // onDestroy can run after the state has been saved.
        for (Fragment fragment: fragments) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }


    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        QuizViewModel quizViewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        // Arguments override the value set by the constructor; a null or empty title shows the
        // heading Daily Quiz.
        if (getArguments() != null) examTitle = getArguments().getString("title");
        binding.quizHeading.setText(AppUtils.isNullOrEmptyText(examTitle) ? "Daily Quiz": examTitle);
        // Tabs are linked to the pager before it has an adapter; the adapter is attached only in
        // showQuizExams.
        binding.quizTabs.setupWithViewPager(binding.quizPager);
        if (quizViewModel.isOnline()) {
            quizViewModel.api.getQuizExams().enqueue(new QuizSessionCallback(this, quizViewModel));
        } else {
            // The offline branch passes code 1001 to handleError and makes no request.
            quizViewModel.handleError(this, 1001);
        }
    }

    @Override
    public void showQuizExams(List<? extends QuizExam> quizExams) {

        boolean isEmptyList = AppUtils.isNullOrEmptyList(quizExams);

        // The main layout and the empty state are shown opposite each other, and the no-data text
        // is set whether or not it is visible.
        binding.mainLayout.setVisibility(isEmptyList ? View.GONE: View.VISIBLE);
        binding.noDataLayout.getRoot().setVisibility(isEmptyList ? View.VISIBLE: View.GONE);
        binding.noDataLayout.noDataText.setText(AppUtils.getStringResource(R.string.no_quiz_available));

        // isAdded keeps the pager from being built through getChildFragmentManager when the
        // fragment is not attached to an activity.
        if (!AppUtils.isNullOrEmptyList(quizExams) && isAdded()) {
            QuizPagerAdapter adapter = new QuizPagerAdapter(getChildFragmentManager());
            // Latest is always the first tab and is created with a null second argument, unlike
            // the per-exam tabs.
            Fragment quizListFragment = QuizListFragment.newInstance("Latest", null);
            adapter.fragments.add(quizListFragment);
            adapter.titles.add("Latest");
            fragments.add(quizListFragment);
            for (QuizExam quizExam: quizExams) {
                // Exams whose name contains "current" in any case, such as "Current Affairs", get
                // no tab; a null exam name throws NullPointerException.
                if (!quizExam.getExam().toLowerCase().contains("current")) {
                    Fragment fragment = QuizListFragment.newInstance(quizExam.getExam(), null);
                    logging.Logger.log(quizExam.getExam());
                    String examName = quizExam.getExam();
                    adapter.fragments.add(fragment);
                    adapter.titles.add(examName);
                    fragments.add(fragment);
                }
            }
            // adapter.getCount() of 3 or less gives fixed tabs; above 3 the tabs scroll.
            if (adapter.getCount() <= 3) {
                binding.quizTabs.setTabMode(TabLayout.MODE_FIXED);
            } else {
                binding.quizTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            // The offscreen limit equals the page count, so all pages stay created once loaded;
            // for example, 5 tabs set a limit of 5.
            binding.quizPager.setOffscreenPageLimit(adapter.getCount());
            binding.quizPager.setAdapter(adapter);
        }
    }

    /**
     * These callbacks are left empty; this screen reacts only to showQuizExams.
     */
    @Override
    public void onQuizTitleSelected(QuizTitleModel quizTitleModel) {

    }

    @Override
    public void showQuizTitles(List<? extends QuizTitleModel> quizTitleModels) {

    }

    @Override
    public void showQuizHistory(List<? extends QuizTitleModel> quizTitleModels) {

    }

    @Override
    public void showQuizTitle(QuizTitleModel quizTitleModel) {

    }
}
