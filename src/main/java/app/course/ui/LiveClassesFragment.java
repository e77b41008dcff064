/*
 * Lists the titles of one course's live classes. onCreate reads the course id and gets the view
 * model. onViewCreated binds a title adapter to the shared titles list and starts the first load
 * through the same listener that pull to refresh uses. Results come back through the
 * LiveCoursesListener callbacks: showLiveCourses rebuilds titles and redraws the list, and
 * showNoData shows the no-internet state and stops the spinner.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.msstudy.guru.R;
import com.tornevo.core.model.LiveVideoModel;
import com.tornevo.core.model.UpcomingLiveModel;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.LiveCoursesViewModel;
import app.ui.adapters.TitleListAdapter;
import app.ui.callback.LiveCoursesListener;

/**
 * The live classes tab of an exam's YouTube classes ("examid" argument): the live, then the upcoming classes, under a
 * pull to refresh that reloads them (DispatchClickListener action 23); opening the tab loads them the same way.
 */
public class LiveClassesFragment extends BaseFragment implements LiveCoursesListener {
    public static final int DEFAULT_VALUE = 0;
    public String courseId;
    public LiveCoursesViewModel liveClassesViewModel;
    public UpcomingLiveModel liveClasses;
    public SwipeRefreshLayout swipeRefresh;
    public final List<String> titles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // courseId is null when the fragment has no arguments or no "examid" entry.
        courseId = getArguments() != null ? getArguments().getString("examid") : null;
        liveClassesViewModel = new ViewModelProvider(this).get(LiveCoursesViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_courses, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds the titles list object itself, and titles is final. Clearing and
        // refilling it in place, then calling notifyDataSetChanged, is therefore enough to redraw.
        recycler.setAdapter(new TitleListAdapter(titles));
        DispatchClickListener refresh = new DispatchClickListener(this);
        swipeRefresh.setOnRefreshListener(refresh);
        // Calling onRefresh directly makes opening the tab take the same load path as a pull.
        refresh.onRefresh();
    }

    @Override
    public void showNoData(boolean show) {
        // The show flag is not read. Every call shows the no-internet state and ends the refresh
        // spinner.
        showNoInternet();
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showLiveCourses(UpcomingLiveModel upcomingLiveModel) {
        liveClasses = upcomingLiveModel;
        // Cleared first so that a reload replaces the titles instead of adding to them.
        titles.clear();
        // Live titles come before upcoming ones. For example, 2 live and 3 upcoming give 5 rows,
        // with the live ones at positions 0 and 1. A null list is skipped.
        for (List<LiveVideoModel> list : java.util.Arrays.asList(upcomingLiveModel.getLive(), upcomingLiveModel.getUpcoming())) {
            if (list != null) for (LiveVideoModel live : list) titles.add(live.getTitle());
        }
        ((RecyclerView) requireView().findViewById(R.id.recycler)).getAdapter().notifyDataSetChanged();
    }
}
