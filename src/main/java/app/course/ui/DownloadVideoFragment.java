/*
 * Shows the stored video downloads and drives the shared download manager for them. onViewCreated
 * builds the view model, adapter and list, then startDownload takes the model saved under
 * "LATEST_VIDEO_DOWNLOAD_MODEL", adds it to "VIDEO_DOWNLOAD_LIST" unless the list already holds
 * the same link or id, and enqueues it under a fixed group id. Between onResume and onPause,
 * downloadListener turns manager events into adapter updates, but only for URLs that are in the
 * stored list. Adapter callbacks lead back to retry, pause, resume, remove and encrypt calls, and
 * updateEmptyState switches between the list and the empty layout.
 */
package app.course.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DownloadModelTypeToken;
import app.callbacks.DownloadViewModel;
import app.databinding.VideoDownloadBinding;
import app.download.DataRequest;
import app.download.DownloadError;
import app.download.DownloadListener;
import app.download.DownloadListenerAdapter;
import app.download.DownloadManager;
import app.download.DownloadRequest;
import com.google.gson.Gson;
import logging.Logger;
import helpers.ToastUtils;
import app.ui.callback.DownloadCallback;
import app.ui.callback.DownloadFragmentCallback;
import app.ui.callback.IndexActionCallback;
import androidx.viewbinding.ViewBindings;
import app.util.AppUtils;
import app.util.EncryptionHelper;
import app.util.LoadingDialog;
import com.tornevo.core.Appx;
import com.tornevo.core.adapter.NewDownloadVideoAdapter;
import com.tornevo.core.model.NewDownloadModel;
import com.msstudy.guru.R;

import java.io.File;
import java.util.Iterator;

public class DownloadVideoFragment extends BaseFragment implements IndexActionCallback, DownloadCallback {

    public VideoDownloadBinding binding;
    public Activity activity;
    /**
     * Despite its type, this dialog acts as a gate: onDownloadRequested encrypts only while it is
     * not active.
     */
    public LoadingDialog connectivity;
    /**
     * Set to this fragment in onViewCreated and passed to the adapter next to this.
     */
    public DownloadVideoFragment host;
    public DownloadViewModel downloadViewModel;
    public NewDownloadVideoAdapter adapter;
    /**
     * Taken from Appx in onViewCreated rather than created here, so listeners and queued requests
     * outlive this fragment.
     */
    public DownloadManager downloadManager;

    public static final int INITIAL_POSITION = 0;

    /**
     * Added in onResume and removed in onPause, so no event reaches the adapter while the fragment
     * is paused; each handler keys on the request URL.
     */
    public final DownloadListener downloadListener = new DownloadListenerAdapter() {
        @Override
        public void onDeleted(DataRequest download) {
            Logger.log("onDeleted");
            // The pair -1 and 0 is the same one refreshDownloadItem sends for any state change
            // that has no byte counts.
            adapter.updateProgress(download, -1L, 0L);
        }

        @Override
        public void onProgress(DataRequest download, long downloadedBytes, long totalBytes) {
            Logger.log("onProgress");
            // Progress for URLs that are not in the stored video list is dropped.
            NewDownloadModel newDownload = getNewDownload(download.getUrl());
            if (newDownload != null) {
                adapter.updateProgress(download, downloadedBytes, totalBytes);
            }
        }

        @Override
        public void onCancelled(DataRequest download) {
            Logger.log("onCancelled");
            refreshDownloadItem(download);
        }

        @Override
        public void onPaused(DataRequest download) {
            Logger.log("onPaused");
            refreshDownloadItem(download);
        }

        @Override
        public void onResumed(DataRequest download) {
            Logger.log("onResumed");
            refreshDownloadItem(download);
        }

        @Override
        public void onRemoved(DataRequest download) {
            Logger.log("onRemoved");
            adapter.updateProgress(download, -1L, 0L);
        }

        @Override
        public void onQueued(DataRequest download, boolean waitingOnNetwork) {
            Logger.log("onQueued");
            refreshDownloadItem(download);
        }

        @Override
        public void onAdded(DataRequest download) {
            Logger.log("onAdded");
            NewDownloadModel newDownload = getNewDownload(download.getUrl());
            if (newDownload != null) {
                // A request whose file is gone from disk is dropped from both the manager and the
                // stored list instead of shown; updateEmptyState is not called here.
                if (new File(download.getFile()).exists()) {
                    adapter.updateDownload(download);
                } else {
                    downloadManager.remove(download.getId());
                    downloadViewModel.removeDownload(download.getUrl(), "VIDEO_DOWNLOAD_LIST");
                }
            }
        }

        @Override
        public void onError(DataRequest download, DownloadError reason, Throwable throwable) {
            Logger.log("onError");
            refreshDownloadItem(download);
        }

        @Override
        public void onCompleted(DataRequest download) {
            Logger.log("onCompleted : %s", download.getId());
            NewDownloadModel newDownload = getNewDownload(download.getUrl());
            if (newDownload != null) {
                Logger.log(download.toString());
                adapter.updateProgress(download, -1L, 0L);
                // A file this small is treated as a failed download
                if (download.getTotal() < 1024L) {
                    // For example, a total of 800 bytes is below 1024, so the user sees an error
                    // and onRequestReady removes the request, deletes its file and drops the
                    // stored entry.
                    ToastUtils.show(activity, R.string.error_downloading, activity, 0);
                    onRequestReady(download);
                }
            }
        }
    };

    public DownloadVideoFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the cast on the next line requires the layout root to be a
        // LinearLayout.
        View view = inflater.inflate(R.layout.fragment_new_download_video, null, false);
        LinearLayout layout = (LinearLayout) view;
        // missingId moves forward after each successful lookup, so the exception names the first
        // view that was not found; with the switch present but no_item_layout absent, the message
        // names no_item_layout.
        int missingId = R.id.networkSwitch;
        SwitchCompat networkSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.networkSwitch);
        if (networkSwitch != null) {
            missingId = R.id.no_item_layout;
            LinearLayout noItemLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.no_item_layout);
            if (noItemLayout != null) {
                missingId = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {
                    binding = new VideoDownloadBinding(layout, layout, networkSwitch, noItemLayout, recyclerView, 1);
                    return binding.root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = requireActivity();
        connectivity = new LoadingDialog(requireContext());
        host = this;
        downloadViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        // The manager must be set before startDownload below, which enqueues on it.
        downloadManager = Appx.downloadManager;

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.networkSwitch.setOnCheckedChangeListener(new NetworkTypeListener(this));
        adapter = new NewDownloadVideoAdapter(activity, this, host);
        binding.recyclerView.setAdapter(adapter);

        // Runs on every view creation; the saved model is cleared afterwards, so the same model is
        // not enqueued twice.
        startDownload();

        Logger.log("GROUP_VIDEO_ID : %s", -864271238);
        Logger.log("onViewCreated");
    }


    @Override
    public NewDownloadModel getNewDownload(String url) {
        // Returns null when the URL is not in the stored list; every listener handler uses this
        // null check to ignore foreign downloads.
        return downloadViewModel.getExistingDownload(url, "VIDEO_DOWNLOAD_LIST");
    }

    @Override
    public void onRequestReady(DataRequest download) {
        NewDownloadModel newDownload = getNewDownload(download.getUrl());
        if (newDownload != null) {
            Logger.log(download.toString());
            // The request leaves the manager first, then its file is deleted and the stored entry
            // is removed.
            downloadManager.remove(download.getId());
            File file = new File(download.getFile());
            if (file.exists()) {
                file.delete();
            }
            downloadViewModel.removeDownload(download.getUrl(), "VIDEO_DOWNLOAD_LIST");
        }
        // Runs even for an unknown URL, so the empty layout stays in step with the stored list.
        updateEmptyState();
    }

    @Override
    public void onDownloadRequested(DataRequest download) {
        Logger.log("Encrypted : Called");
        final NewDownloadModel newDownload = getNewDownload(download.getUrl());
        if (!connectivity.isActive()) {
            // Only an entry whose encryption field is "0" is encrypted, and only while the dialog
            // is not active; the entry is then updated by link in the stored list.
            if (newDownload != null && "0".equals(newDownload.getEncryption())) {
                EncryptionHelper.getInstance().encryptFile(download.getFile());
                downloadViewModel.markEncryptedByLink(download.getUrl(), "VIDEO_DOWNLOAD_LIST");
                Logger.log("Encrypted : %s", download.getFile());
            }
        }
    }

    @Override
    public void onPageChanged(int index) {
        Logger.log("onRetryDownload : %s", index);
        // The index from the adapter callback is passed unchanged to retry; the next two handlers
        // pass it the same way to pause and resume.
        downloadManager.retry(index);
    }

    @Override
    public void onTabSelected(int index) {
        Logger.log("onPauseDownload : %s", index);
        downloadManager.pause(index);
    }

    @Override
    public void onItemDeleted(int index) {
        Logger.log("onResumeDownload : %s", index);
        downloadManager.resume(index);
    }

    public void refreshDownloadItem(DataRequest download) {
        NewDownloadModel newDownload = getNewDownload(download.getUrl());
        if (newDownload != null) {
            Logger.log(download.toString());
            adapter.updateProgress(download, -1L, 0L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        downloadManager.removeListener(downloadListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("onResume");
        // The listener is registered on the object that getDownloadsInGroup returns, using the
        // same group id that startDownload enqueues under.
        downloadManager.getDownloadsInGroup(-864271238, new GroupDownloadsCallback(this))
                .addListener(downloadListener);
        updateEmptyState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void updateEmptyState() {
        // The list is shown when the stored video list has at least one entry; otherwise the empty
        // layout is shown.
        if (downloadViewModel.getDownloadList("VIDEO_DOWNLOAD_LIST").size() > 0) {
            binding.recyclerView.setVisibility(RecyclerView.VISIBLE);
            binding.noItemLayout.setVisibility(LinearLayout.GONE);
        } else {
            binding.recyclerView.setVisibility(RecyclerView.GONE);
            binding.noItemLayout.setVisibility(LinearLayout.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 with a granted first result retries startDownload; any other
        // result, including other request codes, shows the toast.
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        } else {
            ToastUtils.show(activity, R.string.permission_not_enabled, activity, 0);
        }
    }

    public final void startDownload() {
        DownloadViewModel viewModel = downloadViewModel;
        // The Gson type token lets the saved JSON be read as a NewDownloadModel.
        viewModel.downloadModelType = new DownloadModelTypeToken(viewModel).type;
        NewDownloadModel downloadModel = new Gson()
                .fromJson(viewModel.sharedPreferences.getString("LATEST_VIDEO_DOWNLOAD_MODEL", null), viewModel.downloadModelType);
        if (downloadModel != null) {
            Logger.log(downloadModel.toString());
            String id = downloadModel.getId();
            String downloadLink = downloadModel.getDownloadLink();
            // An entry is already downloaded when its link matches, or when both ids are set and equal
            NewDownloadModel existing = null;
            Iterator<NewDownloadModel> iterator = downloadViewModel.getDownloadList("VIDEO_DOWNLOAD_LIST").iterator();
            while (iterator.hasNext()) {
                NewDownloadModel item = iterator.next();
                // For example, a saved id "12" matches a stored item with id "12" even when the
                // links differ, but an empty id never matches by id.
                if (downloadLink.equals(item.getDownloadLink())) {
                    existing = item;
                    break;
                }
                String itemId = item.getId();
                if (!AppUtils.isNullOrEmpty(id) && !AppUtils.isNullOrEmpty(itemId) && id.equals(itemId)) {
                    existing = item;
                    break;
                }
            }
            if (existing != null) {
                ToastUtils.show(activity, R.string.already_in_downloads, activity, 0);
            } else {
                downloadViewModel.addDownload(downloadModel, "VIDEO_DOWNLOAD_LIST");
                updateEmptyState();
                // The request uses the model's link and saved path, and its group id ties it to
                // the group that onResume queries.
                final DownloadRequest request = new DownloadRequest(downloadModel.getDownloadLink(), downloadModel.getSavedPath());
                request.groupId = -864271238;
                downloadManager.enqueue(request, NoopConsumer.INSTANCE, EventLogger.INSTANCE);
            }
            // Cleared in both branches, so a duplicate is reported once and not offered again on
            // the next view creation.
            downloadViewModel.saveLatestVideoDownload(null);
        }
    }

    /**
     * The callback argument is ignored; this builds the same empty fragment as the no-argument
     * constructor.
     */
    public DownloadVideoFragment(DownloadFragmentCallback callback) {}
}
