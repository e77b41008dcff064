/*
 * Lists the live videos of one course. The course id comes from the fragment arguments, and
 * loadLiveCourses sends it to the live-courses API. The result decides which of the list, the
 * no-data view and the no-network view is visible. The swipe-refresh spinner shows while a request
 * is in flight, and a pull-to-refresh listener is registered after the first load starts.
 */
package app.course.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.LiveVideoAdapter;
import helpers.ToastUtils;
import api.ApiClient;

import com.tornevo.core.model.LiveMyCourseResponse;
import com.tornevo.core.model.LiveVideoModel;
import com.msstudy.guru.R;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingCourseFragment extends BaseFragment {
    /**
     * Compared with the response size, so any list with at least one item counts as data.
     */
    public static final int INITIAL_INDEX = 0;
    public LinearLayout noNetworkLayout;
    public RelativeLayout noDataLayout;
    public List<LiveVideoModel> liveVideos;
    public LiveVideoAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Course whose live videos are requested, sent with every load.
     */
    public String courseId;
    public Activity activity;
    public UpcomingCourseFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The fragment must be created with an arguments bundle; otherwise getArguments() returns
        // null and this lookup throws.
        courseId = getArguments().getString("courseid");
        return inflater.inflate(R.layout.upcomingmycoursefragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        noDataLayout = view.findViewById(R.id.no_data_layout);
        recyclerView = view.findViewById(R.id.eBook_rcv);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter contents change.
        recyclerView.setHasFixedSize(true);
        noNetworkLayout = view.findViewById(R.id.no_network_layout);
        // This replaces the no_data_layout view assigned above, so no_data is the view that
        // loadLiveCourses toggles.
        noDataLayout = view.findViewById(R.id.no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout = view.findViewById(R.id.ebookRefresh);
        // The first load runs before the refresh listener is attached, so it happens even if the
        // user never pulls.
        loadLiveCourses();
        refreshLayout.setOnRefreshListener(new DispatchClickListener(this));
    }

    public final void loadLiveCourses() {
        // Offline: the spinner is cleared, only the no-network view is shown, and no request is
        // sent.
        if (!AppUtils.isNetworkConnected(getContext())) {
            refreshLayout.setRefreshing(false);
            noDataLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        // While the request is in flight, all three content views are hidden and only the spinner
        // shows.
        refreshLayout.setRefreshing(true);
        recyclerView.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);

        final HashMap<String, String> params = new HashMap<>();
        // The request sends two parameters: start fixed at "-1" and the course id.
        params.put("start", "-1");
        params.put("courseid", courseId);

        ApiClient.getInstance().getApi().getLiveMyCourses(params).enqueue(new Callback<LiveMyCourseResponse>() {
            @Override
            public void onResponse(final Call<LiveMyCourseResponse> call, final Response<LiveMyCourseResponse> response) {
                if (response.isSuccessful()) {
                    // getData() is assumed non-null on success; a null list throws here before any
                    // view changes.
                    Log.e("TAG", "Size : " + response.body().getData().size());
                    if (response.body().getData().size() > INITIAL_INDEX) {
                        liveVideos = response.body().getData();
                        // Each load builds a new adapter over the response list, replacing any
                        // previous one.
                        adapter = new LiveVideoAdapter(getActivity(), liveVideos);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        noNetworkLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        noNetworkLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // HTTP 401 shows the session-timeout toast and logs out. Any other error
                    // status is shown as no data rather than as a network problem.
                    if (HttpURLConnection.HTTP_UNAUTHORIZED == response.code()) {
                        ToastUtils.showToast(activity, R.string.session_timeout, activity, Toast.LENGTH_SHORT);
                        logout();
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        noNetworkLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }

                // Cleared after every onResponse branch.
                refreshLayout.setRefreshing(false);

            }

            @Override
            public void onFailure(Call<LiveMyCourseResponse> call, Throwable t) {
                // Transport failures show the no-network view.
                refreshLayout.setRefreshing(false);
                noNetworkLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);

            }
        });
    }
}
