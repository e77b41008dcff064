/*
 * Shows and drives the user's downloaded PDFs. The view model keeps the stored list under LIST,
 * and the shared download manager holds the actual transfers in group PDF_GROUP_ID. onViewCreated
 * binds the adapter and the network switch, then queues any pending PDF saved in preferences.
 * onResume loads the group's downloads into the rows and attaches listener, and onPause detaches
 * it, so manager events reach the adapter only while the screen is in front. The row callbacks
 * from the adapter come back into the IndexActionCallback and DownloadCallback methods, which act
 * on the manager and on the stored list.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.msstudy.guru.R;
import com.tornevo.core.Appx;
import com.tornevo.core.adapter.NewDownloadPdfAdapter;
import com.tornevo.core.model.NewDownloadModel;

import java.io.File;

import app.callbacks.DownloadViewModel;
import app.databinding.VideoDownloadBinding;
import app.download.DataRequest;
import app.download.DownloadListener;
import app.download.DownloadListenerAdapter;
import app.download.DownloadManager;
import app.download.DownloadRequest;
import app.ui.callback.DownloadCallback;
import app.ui.callback.IndexActionCallback;
import app.util.EncryptionHelper;
import helpers.ToastUtils;

/**
 * The downloaded PDFs (the PDF counterpart of DownloadVideoFragment): the list kept under
 * PDF_DOWNLOAD_LIST, the pending download handed over in LATEST_PDF_DOWNLOAD_MODEL, the download
 * manager's events passed to the rows, and the Wi-Fi-only switch.
 */
public class LogTags extends BaseFragment implements IndexActionCallback, DownloadCallback {
    public static final int DEFAULT_FLAG = 0;
    /**
     * This group id tags each request that startDownload queues, so onResume's group query returns
     * only these PDFs.
     */
    public static final int PDF_GROUP_ID = 2;
    public static final String LIST = "PDF_DOWNLOAD_LIST";

    public VideoDownloadBinding binding;
    public DownloadViewModel viewModel;
    public DownloadManager downloader;
    public NewDownloadPdfAdapter adapter;

    /**
     * onAdded and the group query both upsert rows only for downloads found in the stored list.
     * Progress passes its ETA and speed. Every other state change passes -1 and 0 in their place.
     */
    public final DownloadListener listener = new DownloadListenerAdapter() {
        @Override
        public void onAdded(DataRequest download) {
            if (getNewDownload(download.getUrl()) != null) adapter.upsertDownload(download);
        }

        @Override
        public void onProgress(DataRequest download, long etaMillis, long bytesPerSecond) {
            adapter.updateDownloadState(download, etaMillis, bytesPerSecond);
        }

        @Override public void onQueued(DataRequest download, boolean waitingOnNetwork) { adapter.updateDownloadState(download, -1L, 0L); }
        @Override public void onPaused(DataRequest download) { adapter.updateDownloadState(download, -1L, 0L); }
        @Override public void onResumed(DataRequest download) { adapter.updateDownloadState(download, -1L, 0L); }
        @Override public void onCancelled(DataRequest download) { adapter.updateDownloadState(download, -1L, 0L); }
        @Override public void onRemoved(DataRequest download) { adapter.updateDownloadState(download, -1L, 0L); }
        @Override public void onDeleted(DataRequest download) { adapter.updateDownloadState(download, -1L, 0L); }
        @Override public void onCompleted(DataRequest download) { adapter.updateDownloadState(download, -1L, 0L); }

        @Override
        public void onError(DataRequest download, app.download.DownloadError error, Throwable throwable) {
            adapter.updateDownloadState(download, -1L, 0L);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VideoDownloadBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        // The manager is the application-wide static instance, so downloads outlive this screen.
        downloader = Appx.downloadManager;
        adapter = new NewDownloadPdfAdapter(requireActivity(), this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.networkSwitch.setOnCheckedChangeListener(new NetworkTypeListener(this));
        // Runs on each view creation and uses up the pending model, as startDownload shows.
        startDownload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback upserts only downloads found in the stored list. addListener is chained on
        // the value that getDownloadsInGroup returns.
        downloader.getDownloadsInGroup(PDF_GROUP_ID, downloads -> {
            for (DataRequest d : downloads) if (getNewDownload(d.getUrl()) != null) adapter.upsertDownload(d);
        }).addListener(listener);
        updateEmptyState();
    }

    @Override
    public void onPause() {
        super.onPause();
        downloader.removeListener(listener);
    }

    /** Queues the pending PDF once (a link already in the list only gets a toast). */
    public void startDownload() {
        // The pending model is stored as JSON under LATEST_PDF_DOWNLOAD_MODEL. Gson returns null
        // for a null string, so with nothing pending the method stops here.
        NewDownloadModel model = new Gson().fromJson(viewModel.sharedPreferences.getString("LATEST_PDF_DOWNLOAD_MODEL", null), NewDownloadModel.class);
        if (model == null) return;
        boolean known = false;
        // A download link counts as a duplicate by its link alone. The loop checks every entry
        // without stopping early.
        for (NewDownloadModel item : viewModel.getDownloadList(LIST)) {
            if (model.getDownloadLink().equals(item.getDownloadLink())) known = true;
        }
        if (known) {
            ToastUtils.show(requireActivity(), R.string.already_in_downloads, requireActivity(), Toast.LENGTH_SHORT);
        } else {
            // The model is stored before it is queued, so getNewDownload already finds it when the
            // manager's first events arrive.
            viewModel.addDownload(model, LIST);
            updateEmptyState();
            DownloadRequest request = new DownloadRequest(model.getDownloadLink(), model.getSavedPath());
            request.groupId = PDF_GROUP_ID;
            downloader.enqueue(request, FragmentEventHandler.INSTANCE, ErrorLogger.INSTANCE);
        }
        // Cleared in both branches, so the same pending PDF is neither queued nor reported a
        // second time.
        viewModel.saveLatestPdfDownload(null);
    }

    public void updateEmptyState() {
        // Exactly one of the list and the empty layout is visible.
        boolean any = viewModel.getDownloadList(LIST).size() > 0;
        binding.recyclerView.setVisibility(any ? View.VISIBLE : View.GONE);
        binding.noItemLayout.setVisibility(any ? View.GONE : View.VISIBLE);
    }

    @Override
    public NewDownloadModel getNewDownload(String url) {
        // Lookup by URL in the stored list; every listener method and callback here uses it to
        // test membership.
        return viewModel.getExistingDownload(url, LIST);
    }

    @Override
    public void onDownloadRequested(DataRequest download) {
        NewDownloadModel model = getNewDownload(download.getUrl());
        // Only a stored model whose encryption field is "0" and whose file EncryptionHelper
        // encrypts successfully is marked encrypted, by its link.
        if (model != null && "0".equals(model.getEncryption()) && EncryptionHelper.getInstance().encryptFile(download.getFile())) {
            viewModel.markEncryptedByLink(download.getUrl(), LIST);
        }
    }

    @Override
    public void onRequestReady(DataRequest download) {
        // For a known download, it is removed from the manager, its file is deleted and it is
        // dropped from the stored list. The empty state is refreshed in every case.
        if (getNewDownload(download.getUrl()) != null) {
            downloader.remove(download.getId());
            new File(download.getFile()).delete();
            viewModel.removeDownload(download.getUrl(), LIST);
        }
        updateEmptyState();
    }

    /**
     * Each of these three callbacks passes a download id to the manager: onPageChanged retries it,
     * onTabSelected pauses it and onItemDeleted resumes it.
     */
    @Override
    public void onPageChanged(int id) {
        downloader.retry(id);
    }

    @Override
    public void onTabSelected(int id) {
        downloader.pause(id);
    }

    @Override
    public void onItemDeleted(int id) {
        downloader.resume(id);
    }
}
