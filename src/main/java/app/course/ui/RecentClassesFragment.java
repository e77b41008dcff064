/*
 * Shows a paged list of recent class recordings and passes user actions on to view models, which
 * report back through this fragment's callback methods. onViewCreated creates the view models and
 * the RecordAdapter, then requests the first page at offset 0. Scrolling to the bottom appends a
 * null placeholder row, sets isLoadingMore and requests the next page. displayRecords removes the
 * trailing row, appends the new page and clears the flag. Choosing a record goes through the video
 * view model to showRecordProgress, which sets the stream URL and thumbnail, saves the record and
 * opens StreamingActivity.
 */
package app.course.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.activity.VideoQuizAttemptActivity;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.Progressive;
import com.tornevo.core.model.QuizTitleModel;
import com.msstudy.guru.R;

import app.callbacks.RecentClassesViewModel;
import app.callbacks.VideoQuizViewModel;
import app.callbacks.VideoRecordViewModel;
import app.callbacks.VimeoVideoViewModel;
import app.ui.adapters.RecordAdapter;
import app.ui.callback.RecordDetailsCallback;
import app.ui.callback.RecordListCallback;
import app.ui.callback.RecordProgressCallback;
import app.ui.callback.ScreenshotCallback;
import app.ui.callback.VideoQuizCallback;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.layouts.EmptyStateBinding;
import databinding.RecentClassesBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The callback interfaces let the adapter and the view models call straight back into this
 * fragment.
 */
public final class RecentClassesFragment extends BaseFragment implements VideoQuizCallback, RecordAdapter.RecordAdapterListener, RecordListCallback, ScreenshotCallback, RecordProgressCallback {
    /**
     * Offset of the first page request; later pages use the number of rows already loaded.
     */
    public static final int INITIAL_OFFSET = 0;
    public RecordAdapter adapter;
    public RecentClassesBinding binding;
    /**
     * True from the moment a placeholder row is appended until displayRecords removes it, which
     * blocks repeated page requests while the list stays at the bottom.
     */
    public boolean isLoadingMore;
    public VimeoVideoViewModel vimeoVideoViewModel;
    public VideoRecordViewModel videoRecordViewModel;
    public VideoQuizViewModel videoQuizViewModel;
    public RecentClassesViewModel viewModel;
    /**
     * Set in onViewCreated and read by isScreenshotAllowed to check the window flags.
     */
    public Activity activity;
    public Dialog dialog;
    public Map<Integer, View> viewCache;

    public RecentClassesFragment() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public void showRecordDetail(AllRecordModel allRecordModel) {
        // Passes this fragment as the callback, so the result comes back through
        // showRecordProgress.
        vimeoVideoViewModel.fetchVimeoVideo(this, allRecordModel);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if(isLoading) {
            hideLoading();
        } else {
            showNoInternet();
        }
    }

    @Override
    public void fetchVideoQuiz( String videoId) {
        videoQuizViewModel.fetchVideoQuiz(this, videoId);
    }

    @Override
    public void showRecordProgress( AllRecordModel allRecordModel,  List<Progressive> progressiveList
    ) {
        // The first entry of the list becomes the playback URL, so the list needs at least one
        // entry; an empty list makes get(0) throw IndexOutOfBoundsException.
        allRecordModel.setCurrentUrl(progressiveList.get(0).getUrl());

        // Both paths set the image URL, save the record and then start StreamingActivity; they
        // differ only in where the thumbnail comes from.
        String thumbnail;
        if(allRecordModel.getThumbnail() != null) {
            String currentThumbnail = allRecordModel.getThumbnail();
            // An empty thumbnail string counts the same as null and falls through to the derived
            // thumbnail.
            boolean thumbnailEmpty = currentThumbnail.length() == 0;
            if(!thumbnailEmpty) {
                thumbnail = allRecordModel.getThumbnail();
                allRecordModel.setImageUrl(thumbnail);
                saveVideoRecord(allRecordModel);
                startActivity(new Intent(this.context, StreamingActivity.class));
                return;
            }
        }

        // No thumbnail set: derive one from the file link
        thumbnail = "";

        // Any exception from ImageLoader leaves thumbnail as the empty string, so the record is
        // still saved and playback still starts.
        try {
            thumbnail = ImageLoader.getThumbnail(allRecordModel.getFileLink());
        } catch (Exception ignored) {
        }

        allRecordModel.setImageUrl(thumbnail);
        saveVideoRecord(allRecordModel);
        startActivity(new Intent(this.context, StreamingActivity.class));
    }

    @Override
    public void loadRecordsPage( String courseId,  int size) {
        videoRecordViewModel.loadRecords(this, courseId, size);
    }

    @Override
    public void saveVideoRecord(AllRecordModel allRecordModel) {
        videoRecordViewModel.saveRecord(allRecordModel);
    }

    @Override
    public void displayRecords( List<? extends AllRecordModel> list) {
        // A null list is rejected with an exception before any view is touched.
        Intrinsics.checkNotNullParameter(list, "list");
        // The refresh spinner stops for every page result, whether it is empty or not.
        binding.swipeRefresh.setRefreshing(false);
        // An empty page shows the empty state only when the adapter has no rows; if rows already
        // exist, it falls through and the trailing row is still removed.
        if(AppUtils.isNullOrEmptyList(list)) {
            RecordAdapter recordAdapter = adapter;
            if(adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }

            if(recordAdapter.getItemCount() == 0) {
                showEmptyState2();
                return;
            }
        }

        binding.recycler.setVisibility(View.VISIBLE);
        binding.noDataLayout.setVisibility(View.GONE);
        // Remove the loading placeholder row added when paging
        if(adapter.getItemCount() != 0) {
            // Drops the last row; with 10 records plus the placeholder, index 10 is removed, and
            // after removal getItemCount() is 10, the removed position.
            adapter.recordList.remove(adapter.getItemCount() - 1);
            adapter.notifyItemRemoved(adapter.getItemCount());
            isLoadingMore = false;
        }

        // The new page is appended after the existing rows, and notifyDataSetChanged redraws the
        // whole list.
        adapter.recordList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyState2() {
        RecentClassesBinding binding = this.binding;
        binding.recycler.setVisibility(View.GONE);
        binding = this.binding;
        binding.noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isScreenshotAllowed() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int flag = attributes.flags;
        // Allowed only when the ACTIVATE_SCREENSHOT preference is false (a missing key counts as
        // false) and the window does not have FLAG_SECURE set.
        return  !sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false) && (flag & WindowManager.LayoutParams.FLAG_SECURE) == 0;
    }

    @Override
    public void openQuizAttempt(QuizTitleModel quizTitleModel) {
        Intent intent = new Intent(this.context, VideoQuizAttemptActivity.class);
        intent.putExtra("quizTitleModel", quizTitleModel);
        startActivity(intent);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup viewGroup,  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recent_classes, null, false);
        // Same pattern as the other layout: id tracks the current lookup, so the exception names
        // the first missing view.
        int id = R.id.no_data_layout;
        RelativeLayout noDataLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.no_data_layout);
        if (noDataLayout != null) {
            id = R.id.no_live_course_image;
            ImageView noLiveCourseImage = (ImageView) ViewBindings.findChildViewById(view, R.id.no_live_course_image);
            if (noLiveCourseImage != null) {
                id = R.id.no_network;
                View noNetwork = ViewBindings.findChildViewById(view, R.id.no_network);
                if (noNetwork != null) {
                    // no_network is an included layout, so it is bound to its own
                    // EmptyStateBinding.
                    EmptyStateBinding noNetworkBinding = EmptyStateBinding.bind(noNetwork);
                    id = R.id.recycler;
                    RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
                    if (recycler != null) {
                        id = R.id.swipe_refresh;
                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipe_refresh);
                        if (swipeRefresh != null) {
                            binding = new RecentClassesBinding((LinearLayout) view, noDataLayout, noLiveCourseImage, noNetworkBinding, recycler, swipeRefresh, 0);
                            LinearLayout root;
                            // The binding was built with variant 0, and both branches return the
                            // same root.
                            switch (binding.variant) {
                                case 0:
                                    root = binding.root;
                                    break;
                                default:
                                    root = binding.root;
                                    break;
                            }

                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = requireActivity();

        // ViewModelProvider(this) scopes each view model to this fragment, so it survives
        // configuration changes along with the fragment.
        viewModel = new ViewModelProvider(this).get(RecentClassesViewModel.class);
        videoQuizViewModel =  new ViewModelProvider(this).get(VideoQuizViewModel.class);
        videoRecordViewModel =  new ViewModelProvider(this).get(VideoRecordViewModel.class);
        vimeoVideoViewModel =  new ViewModelProvider(this).get(VimeoVideoViewModel.class);

        // The dialog is created once here and handed to the adapter.
        dialog = new Dialog(context);
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));

        Activity activity = this.activity;
        ArrayList<AllRecordModel> records = new ArrayList<>();
        Dialog onDialog = dialog;

        // The list starts empty and is filled only through displayRecords; this fragment is passed
        // twice as the adapter's listener and callback.
        adapter = new RecordAdapter(activity, records, onDialog, "1", this, this);
        binding.recycler.setAdapter(adapter);
        viewModel.fetchRecentClasses(this, INITIAL_OFFSET);

        binding.swipeRefresh.setOnRefreshListener(new DispatchClickListener(this));
        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView recycler = binding.recycler;

                // Load the next page once the end of the list is reached
                if(AppUtils.isRecyclerAtBottom(recycler) && !isLoadingMore) {
                    RecordAdapter recordAdapter = adapter;
                    if(adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    }

                    // The null entry is the loading row that displayRecords removes when the next
                    // page arrives.
                    recordAdapter.recordList.add(null);
                    recordAdapter.notifyItemInserted(recordAdapter.getItemCount() - 1);
                    isLoadingMore = true;

                    RecentClassesViewModel recentClassesViewModel = viewModel;
                    if(viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    }

                    recordAdapter = adapter;
                    if(adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    }

                    // Offset is the count of real rows; 10 records plus the placeholder give a
                    // count of 11, so the next page starts at 10.
                    recentClassesViewModel.fetchRecentClasses(RecentClassesFragment.this, recordAdapter.getItemCount() - 1);
                }
            }
        });
    }

    @Override
    public void fetchRecordDetails( String recordId, RecordDetailsCallback callback) {
        // Forwards the caller's callback together with this fragment, so the result goes to the
        // callback passed in.
        videoRecordViewModel.fetchRecordDetails(recordId, callback, this);
    }
}
