package app.course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.tornevo.core.activity.TestSectionActivity;
import com.tornevo.core.activity.TestSubjectiveActivity;
import com.tornevo.core.model.CourseItemModel;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestSeriesModel;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.TestSeriesViewModel;
import app.navigation.FragmentNavigator;
import app.ui.adapters.PagedListAdapter;

/**
 * A test series' list screen that LoadMoreScrollListener pages on scroll and its DispatchClickListener loads and
 * reloads (pull to refresh). recyclerList holds its items, recyclerAdapter
 * the part shown (15 at first). A row opens by its kind: a folder of the series, its subjective tests, its results,
 * one test's results, questions, subjective questions, attempts, solutions, answer chart or question statistics, a test
 * itself, or the series' classes, resources,
 * content, study material, banners or a paged list.
 */
public abstract class TestSeriesListFragment<M> extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public TestSeriesViewModel testSeriesViewModel;
    public M testSeriesModel;
    public String parentId;
    public final PagedListAdapter recyclerAdapter = new PagedListAdapter();
    public List<Object> recyclerList = new ArrayList<>();
    public boolean isLoading;
    public SwipeRefreshLayout refreshLayout;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        // A tapped series: the one the series list stored, from its top folder ("0").
        if (testSeriesModel == null) {
            testSeriesModel = (M) testSeriesViewModel.getSelectedTestSeries();
            parentId = "0";
        }
    }

    /** The screen's root in a refresh layout that reloads it (and loads it now), its list shown on recycler and paged by the scroll listener. */
    View showList(View root, RecyclerView recycler, LoadMoreScrollListener pager, DispatchClickListener reload) {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(recyclerAdapter);
        recyclerAdapter.onClick = item -> open((CourseItemModel) item);
        root.getViewTreeObserver().addOnScrollChangedListener(pager);
        refreshLayout = new SwipeRefreshLayout(requireContext());
        refreshLayout.setBackgroundColor(0xFFFFFFFF); // it covers the screen it is opened over
        refreshLayout.addView(root);
        refreshLayout.setOnRefreshListener(reload);
        testSeriesViewModel.items.observe(getViewLifecycleOwner(), items -> {
            refreshLayout.setRefreshing(false);
            recyclerList = new ArrayList<>(items);
            recyclerAdapter.items.clear();
            recyclerAdapter.notifyDataSetChanged();
            recyclerAdapter.addItems(recyclerList.subList(0, Math.min(15, recyclerList.size())));
        });
        reload.onRefresh();
        return refreshLayout;
    }

    /** Opens a row by its kind; a row of another kind (a question, an attempt) opens nothing. */
    void open(CourseItemModel item) {
        String kind = String.valueOf(item.getKind());
        QuizTestSeriesDataModel test = new Gson().fromJson(new Gson().toJson(item), QuizTestSeriesDataModel.class);
        TestSeriesModel series = testSeriesModel instanceof TestSeriesModel ? (TestSeriesModel) testSeriesModel : testSeriesViewModel.getSelectedTestSeries();
        switch (kind) {
            case "test":
                startActivity(new Intent(getContext(), TestSectionActivity.class).putExtra("test_id", item.getId()).putExtra("title", item.getTitle()));
                return;
            case "subjective_test":
                startActivity(new Intent(getContext(), TestSubjectiveActivity.class).putExtra("subjective", new Gson().toJson(item)));
                return;
            case "folder":
                show(new ExamListFragment(), item.getId(), series);
                return;
            case "subjective":
                show(new SubjectiveListFragment(), item.getId(), series);
                return;
            case "results":
                show(new ResultListFragment(), item.getId(), series);
                return;
            case "result":
                ResultListFragment results = new ResultListFragment();
                results.testId = Integer.parseInt(item.getId());
                show(results, kind, series);
                return;
            case "questions":
                show(new QuestionListFragment(), kind, test);
                return;
            case "subjective_questions":
                show(new SubjectiveQuestionFragment(), kind, test);
                return;
            case "history":
                show(new HistoryFragment(), kind, test);
                return;
            case "solutions":
                TestSolutionFragment solutions = new TestSolutionFragment();
                solutions.testId = item.getId();
                navigate(solutions);
                return;
            case "chart":
                AnswerChartFragment chart = new AnswerChartFragment();
                chart.testId = item.getId();
                navigate(chart);
                return;
            case "stats":
                QuestionStatsFragment stats = new QuestionStatsFragment();
                stats.testId = item.getId();
                navigate(stats);
                return;
            case "classes":
            case "resources":
            case "content":
                CourseItemsFragment course = kind.equals("classes") ? new ClassesFragment() : kind.equals("resources") ? new ResourcesFragment() : new ContentFragment();
                course.courseId = item.getId();
                navigate(course);
                return;
            case "paged":
                PagedListFragment paged = new PagedListFragment();
                paged.requestKey = item.getId();
                navigate(paged);
                return;
            case "dashboard":
                navigate(new DashboardFragment());
                return;
            case "study_material":
                navigate(new StudyMaterialFragment());
                return;
            default:
        }
    }

    private void navigate(androidx.fragment.app.Fragment next) {
        ViewGroup container = (ViewGroup) requireView().getParent();
        // a tab's pager lays out its own pages only: the next screen takes the place of the fragment that holds the tabs
        if (container instanceof androidx.viewpager.widget.ViewPager) container = (ViewGroup) requireParentFragment().requireView().getParent();
        FragmentNavigator.replace(requireActivity(), container.getId(), next, next.getClass().getSimpleName());
    }

    private <T> void show(TestSeriesListFragment<T> next, String parentId, T model) {
        next.parentId = parentId;
        next.testSeriesModel = model;
        navigate(next);
    }
}
