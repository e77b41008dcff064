/*
 * Shows a purchased course's live, upcoming and recorded classes in one pull-to-refresh list.
 * onViewCreated finds its views and reads the course id, then asks the RecordedErrorHandler model
 * for the classes, once right away and again on every pull. The model answers through showData,
 * showError or showEmptyState, which switch between the list, the no-data view and the no-network
 * view.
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
import com.tornevo.core.model.LiveUpcomingRecordedModel;
import com.tornevo.core.model.LiveVideoModel;

import java.util.ArrayList;
import java.util.List;

import adapter.LiveVideoAdapter;
import app.callbacks.RecordedErrorHandler;
import app.ui.callback.RecordedUpcomingView;

/** The "All" tab of a purchased course: its live, upcoming and recorded classes in one list (arg "courseid"). */
public class RecordedUpcomingFragment extends BaseFragment implements RecordedUpcomingView {
    public RecyclerView recycler;
    public View noData;
    public View noNetwork;
    public SwipeRefreshLayout refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.upcomingmycoursefragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler = view.findViewById(R.id.eBook_rcv);
        noData = view.findViewById(R.id.no_data);
        noNetwork = view.findViewById(R.id.no_network_layout);
        refresh = view.findViewById(R.id.ebookRefresh);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        RecordedErrorHandler viewModel = new ViewModelProvider(this).get(RecordedErrorHandler.class);
        // The id is read once, and the refresh lambda captures it, so every reload asks for the
        // same course.
        String courseId = getArguments().getString("courseid");
        refresh.setOnRefreshListener(() -> {
            setLoading(true);
            viewModel.fetchRecordedUpcoming(this, courseId);
        });
        // The spinner is turned on by hand for the first load, because no pull has started it.
        setLoading(true);
        viewModel.fetchRecordedUpcoming(this, courseId);
    }

    public void setLoading(boolean loading) {
        refresh.setRefreshing(loading);
    }

    public void showData(LiveUpcomingRecordedModel model) {
        // The rows keep the model's order: live, then upcoming, then recorded. With 1 live, 2
        // upcoming and 3 recorded classes there are 6 rows, and the live class is row 0.
        List<LiveVideoModel> list = new ArrayList<>();
        list.addAll(model.getLive());
        list.addAll(model.getUpcoming());
        list.addAll(model.getRecorded());
        noNetwork.setVisibility(View.GONE);
        // An empty merged list shows the no-data view in place of the list.
        noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        recycler.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        // Each answer gets a new adapter, so its rows fully replace the earlier ones.
        recycler.setAdapter(new LiveVideoAdapter(getContext(), list));
    }

    public void showError(boolean error) {
        // Only the no-network view follows the flag; the list is hidden either way.
        noNetwork.setVisibility(error ? View.VISIBLE : View.GONE);
        recycler.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        noData.setVisibility(View.VISIBLE);
        recycler.setVisibility(View.GONE);
    }
}
