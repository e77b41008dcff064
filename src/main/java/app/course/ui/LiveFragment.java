/*
 * Shows a paged list of exam-special videos in a RecyclerView. onViewCreated builds the adapter,
 * clears loadedItems and requests page 0. loadPage calls getEpSpecial asynchronously; on an OK
 * status it drops the adapter's null loading row, appends the new page and resets the adapter's
 * loading flag. The adapter's paginationHost, a DispatchRefreshListener built with this fragment,
 * and its item listener are set after that first request. Tapping an item records a Viewed action
 * and opens its link in YoutubePlayerActivity, and a 401 response shows a session-timeout toast
 * and logs out.
 */
package app.course.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.LiveViewModel;
import app.databinding.LiveBinding;
import api.ApiClient;
import app.ui.adapters.ExamSpecialAdapter;
import app.ui.adapters.ExamSpecialListener;
import helpers.ToastUtils;
import com.tornevo.core.activity.YoutubePlayerActivity;
import com.tornevo.core.model.EPSpecialResponse;
import com.tornevo.core.model.ExamSpecialModel;
import com.msstudy.guru.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends BaseFragment implements ExamSpecialListener {
    public LiveBinding binding;
    public LiveViewModel viewModel;
    /**
     * Static and overwritten by each non-empty page, so it holds only the latest page, which is
     * exactly what gets appended to the adapter.
     */
    public static List<ExamSpecialModel> sharedItems = new ArrayList<>();
    public RelativeLayout noDataLayout;
    public List<ExamSpecialModel> items = new ArrayList<>();
    /** The items loaded so far (its size is the next page's offset); items is the shown list, loading row included. */
    public static List<ExamSpecialModel> loadedItems = new ArrayList<>();

    public ExamSpecialAdapter adapter;
    public Activity activity;
    /**
     * Parsed from the response's total string on each OK page; a non-numeric total throws
     * NumberFormatException inside onResponse.
     */
    public int totalCount = 0;

    public LiveFragment() {
    }


    /**
     * The page number is sent as a string; the progress bar stays visible until either callback
     * hides it.
     */
    public final void loadPage(int page) {

        binding.progressBar.setVisibility(View.VISIBLE);

        ApiClient.getInstance().getApi().getEpSpecial(String.valueOf(page)).enqueue(new retrofit2.Callback<EPSpecialResponse>() {
            @Override
            public void onResponse(retrofit2.Call<EPSpecialResponse> call, retrofit2.Response<EPSpecialResponse> response) {
                binding.progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getStatus() == HttpURLConnection.HTTP_OK) {
                        // The loading row added by the adapter goes before the page is appended.
                        adapter.items.remove(null);
                        totalCount = Integer.parseInt(response.body().getTotal());
                        // items briefly points at the raw page data and is reassigned to
                        // adapter.items after the append.
                        items = response.body().getData();
                        if (items.size() > 0) {
                            sharedItems.clear();
                            sharedItems.addAll(items);
                            loadedItems.addAll(items);
                            // This is reached only with a non-empty page, so noDataLayout ends up
                            // hidden here; an empty page leaves its visibility as it was.
                            if (sharedItems.size() <= 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }

                            // Discards pooled view holders before the new rows are added to the
                            // adapter.
                            binding.recyclerView.getRecycledViewPool().clear();
                            adapter.items.addAll(sharedItems);
                        }
                        // Runs even for an empty page, so removal of the loading row is still
                        // shown.
                        adapter.notifyDataSetChanged();
                        items = adapter.items;
                        // Reset only on an OK status; a failed status, null body or network
                        // failure leaves adapter.loading unchanged.
                        adapter.loading = false;
                    } else {
                        Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, response.message(), Toast.LENGTH_SHORT).show();
                }
                // Checked after the body handling, so a 401 can show both the message toast and
                // the session-timeout toast before logout.
                if (HttpURLConnection.HTTP_UNAUTHORIZED == response.code()) {
                    ToastUtils.showToast(activity, R.string.session_timeout, activity, Toast.LENGTH_SHORT);
                    logout();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<EPSpecialResponse> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                // Skips the toast when the fragment is no longer attached to an activity; the
                // error is logged either way.
                if (getActivity() != null) {
                    Toast.makeText(requireContext(), getActivity().getResources().getString(R.string.something_went_wrong_), Toast.LENGTH_SHORT).show();
                }
                logging.Logger.error(t, "onFailure: ");
            }
        });

    }

    @Override
    public void onItemClick(ExamSpecialModel item) {

        // Action code 6 with Viewed goes to recordAction; a non-numeric item id throws
        // NumberFormatException before the player is started.
        viewModel.recordAction(Integer.parseInt(item.getId()), 6, "Viewed");

        Intent intent = new Intent(requireActivity(), YoutubePlayerActivity.class);

        intent.putExtra("url", item.getLink());
        intent.putExtra("title", item.getTitle());
        intent.putExtra("is_notification", false);
        intent.putExtra("is_current_affair", true);
        startActivity(intent);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LiveBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = getActivity();
        viewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        noDataLayout = view.findViewById(R.id.no_data_layout);
        TextView noDataText = view.findViewById(R.id.no_data_text);
        adapter = new ExamSpecialAdapter(binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        items = adapter.items;
        // loadedItems is static, so it is cleared here to keep items from an earlier instance out
        // of this instance's offsets.
        loadedItems.clear();
        requireContext().getSharedPreferences("login-check", Context.MODE_PRIVATE).edit();
        // The request is only enqueued here; its callback runs later on the main thread, after
        // paginationHost and listener below are assigned.
        loadPage(0);
        adapter.paginationHost = new app.listeners.DispatchRefreshListener(this);
        adapter.listener = this;

    }
}
