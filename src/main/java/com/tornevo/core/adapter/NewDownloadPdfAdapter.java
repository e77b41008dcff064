/*
 * Lists PDF downloads in a RecyclerView, with each row holding a DataRequest plus the last
 * reported remaining time and speed. upsertDownload adds or refreshes a row by request id, and
 * updateDownloadState applies progress reports and drops removed or deleted requests. Every list
 * change is followed by the matching notify call. When binding, the adapter looks up the
 * NewDownloadModel for the request URL through the DownloadCallback. The download state then picks
 * the status label, the icon alpha, the action text and the click handler.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.adapters.ButtonClickListener;
import app.ui.adapters.ViewInflater;
import base.ActionClickListener;
import app.ui.callback.DownloadCallback;
import app.ui.callback.IndexActionCallback;
import app.util.ImageLoader;

import com.tornevo.core.model.NewDownloadModel;
import com.msstudy.guru.R;
import app.util.DownloadProgressText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.download.DataRequest;
import app.download.DownloadState;

import logging.Logger;

public final class NewDownloadPdfAdapter extends RecyclerView.Adapter<NewDownloadPdfAdapter.ViewHolder> {
    public final IndexActionCallback callback;
    /**
     * Rows in display order. The positions passed to the notify calls are indexes into this list,
     * so changing it without a matching notify call would put the RecyclerView out of step.
     */
    public final List<DownloadItem> items;
    /**
     * Maps a request URL to its NewDownloadModel, and receives finished unencrypted downloads
     * through onDownloadRequested.
     */
    public final DownloadCallback repository;
    public Activity activity;

    /**
     * Per-row state. Equality and hashCode use only id, so two items with the same id are equal
     * even when their request, time or speed differ.
     */
    public static class DownloadItem {
        public DataRequest download;
        public int id;
        /**
         * -1 means no estimate yet, and the row then shows empty text.
         */
        public long remainingMillis = -1L;
        /**
         * 0 means no speed has been reported, and the row then shows empty text.
         */
        public long speed = 0;

        @Override
        public boolean equals(Object obj) {
            return obj == this || (obj instanceof DownloadItem && ((DownloadItem) obj).id == this.id);
        }

        @Override
        public int hashCode() {
            return this.id;
        }

        @Override
        public String toString() {
            return this.download == null ? "" : this.download.toString();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.action_button)
        public LinearLayout actionButton;
        @BindView(R.id.action_text)
        public TextView actionText;
        @BindView(R.id.download_info_layout)
        public LinearLayout downloadInfoLayout;
        @BindView(R.id.download_speed)
        public TextView downloadSpeed;
        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.layout)
        public LinearLayout layout;
        @BindView(R.id.progress)
        public TextView progress;
        @BindView(R.id.progress_bar)
        public ProgressBar progressBar;
        @BindView(R.id.remaining_time)
        public TextView remainingTime;
        @BindView(R.id.remove)
        public TextView remove;
        @BindView(R.id.status)
        public TextView status;
        @BindView(R.id.title)
        public TextView title;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public NewDownloadPdfAdapter(Activity activity, IndexActionCallback callback, DownloadCallback repository) {
        this.items = new ArrayList<>();
        this.callback = callback;
        this.repository = repository;
        activity.getSharedPreferences("login-check", Context.MODE_PRIVATE).edit();
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // A recycled holder may still carry the previous row's listener. Clearing it first means
        // states with no case in the second switch, such as NONE or REMOVED, leave the button
        // inactive.
        viewHolder.actionButton.setOnClickListener(null);
        DownloadItem downloadItem = this.items.get(position);
        // When the repository has no model for this URL, nothing below runs and the holder's views
        // are left as they were.
        NewDownloadModel newDownload = this.repository.getNewDownload(downloadItem.download.getUrl());
        if (newDownload != null) {
            DownloadState state = downloadItem.download.getState();
            Context context = viewHolder.itemView.getContext();
            viewHolder.title.setText(newDownload.getName());
            // States the switch does not list, such as RESET or DELETED, are shown as "Unknown".
            String statusText = "Unknown";
                    switch (state) {
                        case PAUSE:
                            statusText = "Paused";
                            break;
                        case DOWNLOADING:
                            statusText = "Downloading";
                            break;
                        case QUEUE:
                            statusText = "Waiting in Queue";
                            break;
                        case REMOVED:
                            statusText = "Removed";
                            break;
                        case DONE:
                            statusText = "Done";
                            break;
                        case ERROR:
                            statusText = "Error";
                            break;
                        case NONE:
                            statusText = "Not Queued";
                            break;
                    }
            viewHolder.status.setText(statusText);
            if (!(newDownload.getImageLink() == null || newDownload.getImageLink().isEmpty())) {
                ImageLoader.load(context, viewHolder.icon, ImageLoader.toUrl(newDownload.getImageLink()));
            }
            int progress = downloadItem.download.getProgress();
            // A progress of -1 is shown as 0, so both the bar and the percent text, for example
            // "0%", stay non-negative.
            if (progress == -1) {
                progress = 0;
            }
            viewHolder.progressBar.setProgress(progress);
            viewHolder.progress.setText(context.getString(R.string.percent_progress, progress));
            long remainingMillis = downloadItem.remainingMillis;
            if (remainingMillis == -1L) {
                viewHolder.remainingTime.setText("");
            } else {
                viewHolder.remainingTime.setText(DownloadProgressText.timeLeft(context, remainingMillis));
            }
            long speed = downloadItem.speed;
            if (speed == 0) {
                viewHolder.downloadSpeed.setText("");
            } else {
                viewHolder.downloadSpeed.setText(DownloadProgressText.speed(context, speed));
            }
                    // Action codes given to ButtonClickListener: 2 for pause (DOWNLOADING or
                    // QUEUE), 1 for resume (PAUSE), 0 for retry (ERROR) and 3 for download
                    // (RESET).
                    switch (state) {
                        case DOWNLOADING:
                        case QUEUE:
                            viewHolder.icon.setAlpha(0.5f);
                            viewHolder.downloadInfoLayout.setVisibility(View.VISIBLE);
                            viewHolder.actionText.setText(R.string.pause);
                            viewHolder.actionButton.setOnClickListener(new ButtonClickListener(this, downloadItem, 2));
                            break;
                        case DONE:
                            viewHolder.title.setMinLines(2);
                            viewHolder.icon.setAlpha(1.0f);
                            viewHolder.actionText.setText(R.string.view_pdf);
                            // An expired finished download gets a DownloadRefresher posted one
                            // second later on the current thread's Handler.
                            if (isExpired(newDownload)) {
                                new Handler().postDelayed(new DownloadRefresher(this, downloadItem), 1000L);
                            }
                            // A finished file under 1024 bytes is treated as failed, with a toast
                            // and the same delayed refresher. An expired and tiny file schedules
                            // two refreshers.
                            if (downloadItem.download.getDownloadedBytes() < 1024) {
                                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.error_downloading), Toast.LENGTH_SHORT).show();
                                new Handler().postDelayed(new DownloadRefresher(this, downloadItem), 1000L);
                            }
                            // This runs on every bind of a finished row with encryption "0", so
                            // scrolling or any notifyItemChanged repeats the call.
                            if ("0".equals(newDownload.getEncryption())) {
                                this.repository.onDownloadRequested(downloadItem.download);
                            }
                            viewHolder.actionButton.setOnClickListener(new ActionClickListener(this, newDownload, context));
                            viewHolder.downloadInfoLayout.setVisibility(View.GONE);
                            break;
                        case PAUSE:
                            viewHolder.icon.setAlpha(0.5f);
                            viewHolder.downloadInfoLayout.setVisibility(View.VISIBLE);
                            viewHolder.actionText.setText(R.string.resume);
                            viewHolder.actionButton.setOnClickListener(new ButtonClickListener(this, downloadItem, 1));
                            break;
                        case ERROR:
                            viewHolder.icon.setAlpha(0.5f);
                            viewHolder.downloadInfoLayout.setVisibility(View.VISIBLE);
                            viewHolder.actionText.setText(R.string.retry);
                            viewHolder.actionButton.setOnClickListener(new ButtonClickListener(this, downloadItem, 0));
                            break;
                        case RESET:
                            viewHolder.icon.setAlpha(0.5f);
                            viewHolder.downloadInfoLayout.setVisibility(View.VISIBLE);
                            viewHolder.actionText.setText(R.string.download);
                            viewHolder.actionButton.setOnClickListener(new ButtonClickListener(this, downloadItem, 3));
                            break;
                    }
            // The remove control gets an ActionClickListener built from the DownloadItem, whereas
            // the DONE action above builds one from the model.
            viewHolder.remove.setOnClickListener(new ActionClickListener(this, downloadItem, context));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflate(parent, R.layout.element_new_download_pdf, parent, false));
    }

    /**
     * Scans for the first row whose id matches the request. An unknown id changes nothing. For
     * example, with ids [4, 7, 9] and id 7 reported as DELETED, index 1 is removed,
     * notifyItemRemoved(1) fires and the ids become [4, 9].
     */
    public void updateDownloadState(DataRequest dataRequest, long remainingMillis, long speed) {
        int i = 0;
        while (i < this.items.size()) {
            DownloadItem downloadItem = this.items.get(i);
            if (downloadItem.id == dataRequest.getId()) {
                switch (dataRequest.getState()) {
                    case REMOVED:
                    case DELETED:
                        this.items.remove(i);
                        notifyItemRemoved(i);
                        break;
                    default:
                        // Any other state replaces the stored request and progress figures and
                        // redraws just that row.
                        downloadItem.download = dataRequest;
                        downloadItem.remainingMillis = remainingMillis;
                        downloadItem.speed = speed;
                        notifyItemChanged(i);
                        break;
                }
                return;
            }
            i++;
        }
    }

    /**
     * Finds the row by id while counting its index. A new id is appended with the defaults of -1
     * remaining time and 0 speed, and notified at the last position. A known id only swaps in the
     * new request and keeps its previous time and speed.
     */
    public void upsertDownload(DataRequest dataRequest) {
        DownloadItem downloadItem;
        boolean found;
        Iterator<DownloadItem> it = this.items.iterator();
        int i = 0;
        while (true) {
            if (it.hasNext()) {
                downloadItem = it.next();
                if (downloadItem.id == dataRequest.getId()) {
                    found = true;
                    break;
                }
                i++;
            } else {
                downloadItem = null;
                // The -1 index is never used, because the not-found branch returns before
                // notifyItemChanged.
                i = -1;
                found = false;
                break;
            }
        }
        if (!found) {
            DownloadItem newItem = new DownloadItem();
            newItem.id = dataRequest.getId();
            newItem.download = dataRequest;
            this.items.add(newItem);
            notifyItemInserted(this.items.size() - 1);
            return;
        }
        downloadItem.download = dataRequest;
        notifyItemChanged(i);
    }

    /**
     * Expiration is a string of epoch milliseconds, and "0" means it never expires. A non-numeric
     * value makes Long.parseLong throw NumberFormatException.
     */
    public final boolean isExpired(NewDownloadModel newDownloadModel) {
        // An expiration of "0" means the download never expires
        if (newDownloadModel.getExpiration().equals("0")) {
            return false;
        }
        // The hour count only feeds the log. For example, an expiration two hours ahead gives
        // 7,200,000 ms, which is 2 hours.
        long hours = TimeUnit.MILLISECONDS.toHours(Long.parseLong(newDownloadModel.getExpiration()) - System.currentTimeMillis());
        Logger.log("checkingForExpiration: " + System.currentTimeMillis() + "\n" + Long.parseLong(newDownloadModel.getExpiration()) + "\n" + hours + " Hours left\n");
        // The check is strictly greater than, so a download whose expiration equals the current
        // time is not yet expired. The clock is read again here, so the value can differ slightly
        // from the one that was logged.
        if (System.currentTimeMillis() > Long.parseLong(newDownloadModel.getExpiration())) {
            return true;
        }
        return false;
    }
}
