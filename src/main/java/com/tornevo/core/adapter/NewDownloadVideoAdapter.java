/*
 * Lists download entries keyed by request id in a RecyclerView. updateDownload adds an entry or
 * replaces its request. updateProgress refreshes an entry's progress figures, or drops the entry
 * when its request is deleted or removed. onBindViewHolder asks the DownloadCallback for the
 * display model matching each request's URL. It then fills the title, status, icon, percentage,
 * time and speed, and wires the action button according to the request state. The items list is
 * the only shared state, and each change to it is followed by the matching notify call so adapter
 * positions stay in step with list indices.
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

import com.tornevo.core.model.NewDownloadModel;
import com.msstudy.guru.R;
import app.util.DownloadProgressText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import base.ActionClickListener;

import app.ui.adapters.ViewInflater;
import app.ui.adapters.DownloadActionClickListener;

import app.download.DataRequest;
import app.download.DownloadState;

import logging.Logger;

import app.ui.callback.IndexActionCallback;
import app.ui.callback.DownloadCallback;

import app.util.ImageLoader;

public final class NewDownloadVideoAdapter extends RecyclerView.Adapter<NewDownloadVideoAdapter.ViewHolder> {
    public final IndexActionCallback callback;
    public final DownloadCallback downloadCallback;
    /**
     * Kept in insertion order, so an entry's index is its adapter position.
     */
    public final List<DownloadEntry> items;
    /**
     * Used as the context for the error toast shown when a finished download is too small.
     */
    public Activity activity;

    public NewDownloadVideoAdapter(
            final Activity activity,
            final IndexActionCallback callback,
            final DownloadCallback downloadCallback
    ) {
        this.items = new ArrayList<>();
        this.callback = callback;
        this.downloadCallback = downloadCallback;
        activity.getSharedPreferences("login-check", Context.MODE_PRIVATE).edit();
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.element_new_download_video, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A recycled holder would otherwise keep the previous row's listener. RESTARTING, PENDING
        // and REMOVING set none, so for those states the button stays inert.
        holder.actionButton.setOnClickListener(null);

        DownloadEntry entry = items.get(position);
        DataRequest request = entry.request;
        long remainingTime = entry.remainingTime;
        long downloadSpeed = entry.downloadSpeed;

        // The model is found by the request's URL. When no model is found, the short branch below
        // binds only the title, status and remove action.
        NewDownloadModel model = downloadCallback.getNewDownload(request.getUrl());
        if(model == null) {
            // Without a model only the status and the remove action are bound
            holder.title.setText("");
            holder.status.setText(getStatusText(request.getState()));
            holder.remove.setOnClickListener(new ActionClickListener(this, entry, holder.itemView.getContext()));
            return;
        }

        Logger.log(model.toString());
        DownloadState state = request.getState();

        Context context = holder.itemView.getContext();

        holder.title.setText(model.getName());

        holder.status.setText(getStatusText(state));

        // No image load is started when the link is null or empty.
        if ((model.getImageLink() != null) && (model.getImageLink().isEmpty() == false))  {
            Logger.log(model.toString());
            // A link containing "http" is loaded as given. Any other link is passed through
            // ImageLoader.withBaseUrl first, so a relative path gets that base prepended.
            if (model.getImageLink().contains("http"))
                ImageLoader.load(context, holder.icon, model.getImageLink());
            else
                ImageLoader.load(context, holder.icon, ImageLoader.withBaseUrl(model.getImageLink()));
        }

        // -1 marks unknown progress and is shown as 0%.
        int progress = request.getProgress();
        if (progress == -1)
            progress = 0;

        holder.progressBar.setProgress(progress);
        holder.progress.setText(context.getString(R.string.percent_progress, progress));
        // -1 and 0 are the DownloadEntry defaults, set before updateProgress has reported
        // anything. In those cases the time and speed labels are left blank.
        if (remainingTime == -1)
            holder.remainingTime.setText("");
        else
            holder.remainingTime.setText(DownloadProgressText.timeLeft(context, remainingTime));

        if (downloadSpeed == 0)
            holder.downloadSpeed.setText("");
        else
            holder.downloadSpeed.setText(DownloadProgressText.speed(context, downloadSpeed));

        // Each state pairs a button label with the code handed to DownloadActionClickListener:
        // Pause goes with 2, Resume with 1, Download with 3 and Retry with 0. DOWNLOADING has no
        // body and falls through into QUEUE, so both states show Pause with code 2.
        switch (state) {
            case RESTARTING: {
                break;
            }
            case DOWNLOADING: {
            }
            case QUEUE: {
                holder.icon.setAlpha(0.5f);
                holder.downloadInfoLayout.setVisibility(View.VISIBLE);
                holder.actionText.setText(R.string.pause);
                holder.actionButton.setOnClickListener(new DownloadActionClickListener(this, entry, 2));
                break;
            }
            case PAUSE: {
                holder.icon.setAlpha(0.5f);
                holder.downloadInfoLayout.setVisibility(View.VISIBLE);
                holder.actionText.setText(R.string.resume);
                holder.actionButton.setOnClickListener(new DownloadActionClickListener(this, entry, 1));
                break;
            }
            case RESET: {
                holder.icon.setAlpha(0.5f);
                holder.downloadInfoLayout.setVisibility(View.VISIBLE);
                holder.actionText.setText(R.string.download);
                holder.actionButton.setOnClickListener(new DownloadActionClickListener(this, entry, 3));
                break;
            }
            // A finished row hides the progress block, shows the icon fully opaque, and gives the
            // button an ActionClickListener built from the model rather than the entry.
            case DONE: {
                holder.title.setMinLines(2);
                holder.icon.setAlpha(1.0f);
                holder.actionText.setText(R.string.watch);
                // This runs on every bind of a finished row whose encryption value is "0", so
                // onDownloadRequested can be called again whenever the row is redrawn.
                if("0".equals(model.getEncryption())) {
                    downloadCallback.onDownloadRequested(request);
                }

                // The refresher is posted 1000 ms later on a Handler for the binding thread. If
                // the download is also smaller than 1024 bytes, a second refresher is posted
                // below.
                if(isExpired(model)) {
                    new Handler().postDelayed(new DownloadRefresher(this,entry), 1000);
                }

                // 1024 bytes is the threshold: for example, a finished file of 800 bytes triggers
                // the toast and a delayed refresh.
                if(request.getDownloadedBytes() < 1024) {
                    // Handle when there is an error in the downloaded file
                    Toast.makeText(activity, activity.getResources().getString(R.string.error_downloading), Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new DownloadRefresher(this,entry), 1000);
                }
                holder.actionButton.setOnClickListener(new ActionClickListener(this,model,context));

                holder.downloadInfoLayout.setVisibility(View.GONE);
                break;
            }
            case PENDING:
                break;
            case ERROR: {
                holder.icon.setAlpha(0.5f);
                holder.downloadInfoLayout.setVisibility(View.VISIBLE);
                holder.actionText.setText(R.string.retry);
                holder.actionButton.setOnClickListener(new DownloadActionClickListener(this, entry, 0));
                break;
            }
            case REMOVING:
                break;
        }

        // Every bound row with a model gets the remove action, whatever its state.
        holder.remove.setOnClickListener(new ActionClickListener(this, entry, context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Does a linear search by id. For example, with items holding ids [5, 9], a request with id 9
     * replaces the request at position 1 and notifies a change there. A request with id 12 is
     * appended at position 2 and notifies an insertion. An existing entry keeps its remainingTime
     * and downloadSpeed.
     */
    public void updateDownload(DataRequest request) {
        boolean newItem = true;
        int pos = -1;
        DownloadEntry entry = null;
        for (int i = 0; i < items.size(); i++) {
            entry = items.get(i);
            if (entry.id == request.getId()) {
                newItem = false;
                pos = i;
                break;
            }
        }

        if (newItem) {
            entry = new DownloadEntry();
            entry.id = request.getId();
            entry.request = request;
            items.add(entry);
            notifyItemInserted(items.size() - 1);
        } else {
            entry.request = request;
            notifyItemChanged(pos);
        }
    }

    /**
     * The expiration string is read as epoch milliseconds, and "0" means it never expires. Any
     * other non-numeric value makes Long.parseLong throw NumberFormatException. hoursLeft is only
     * logged: for example, an expiration 7,200,000 ms ahead logs 2 hours and returns false. The
     * comparison is strict, so the exact expiry instant still counts as not expired.
     */
    public final boolean isExpired(NewDownloadModel model) {
        if(model.getExpiration().equals("0")) {
            return false;
        }
        // convert time to hours
        long hoursLeft = TimeUnit.MILLISECONDS.toHours(Long.parseLong(model.getExpiration()) - System.currentTimeMillis());
        Logger.log("checkingForExpiration: " + System.currentTimeMillis() + "\n" + Long.parseLong(model.getExpiration()) + "\n" + hoursLeft + " Hours left\n");
        return System.currentTimeMillis() > Long.parseLong(model.getExpiration());
    }

    /**
     * Only updates entries already added through updateDownload; unknown ids are ignored. DELETED
     * and REMOVED take the entry out and notify a removal at its index. Any other state stores the
     * new request and figures and notifies a change.
     */
    public void updateProgress(DataRequest request, long remainingTime, long downloadSpeed) {
        for (int i = 0; i < items.size(); i++) {
            DownloadEntry entry = items.get(i);
            if (entry.id == request.getId()) {
                switch (request.getState()) {
                    case DELETED:
                    case REMOVED: {
                        items.remove(i);
                        notifyItemRemoved(i);
                        break;
                    }
                    default: {
                        entry.request = request;
                        entry.remainingTime = remainingTime;
                        entry.downloadSpeed = downloadSpeed;
                        notifyItemChanged(i);
                        break;
                    }
                }
                // The loop stops after the first matching id. After a removal, the indices past i
                // have shifted, so continuing would skip an entry.
                break;
            }
        }
    }

    /**
     * Returns fixed English text rather than string resources. REMOVING shows "Removed". RESET,
     * RESTARTING, PENDING and any state not listed fall to "Unknown".
     */
    private String getStatusText(DownloadState state) {
        String status;
        switch (state) {
            case QUEUE:
                status = "Waiting in Queue";
                break;
            case NONE:
                status = "Not Queued";
                break;
            case DOWNLOADING:
                status = "Downloading";
                break;
            case PAUSE:
                status = "Paused";
                break;
            case ERROR:
                status = "Error";
                break;
            case REMOVING:
                status = "Removed";
                break;
            case DONE:
                status = "Done";
                break;
            default:
                status = "Unknown";
                break;
        }
        return status;
    }

    /**
     * Row data for one request. Identity is the id alone: equals and hashCode ignore the request
     * and figures, and hashCode is the id itself.
     */
    public static class DownloadEntry {
        public int id;
        public DataRequest request;
        /**
         * -1 means no time estimate has been reported yet, and 0 speed likewise means none yet.
         * onBindViewHolder blanks both labels for these values.
         */
        public long remainingTime = -1;
        public long downloadSpeed = 0;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof DownloadEntry) {
                return ((DownloadEntry) obj).id == id;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return id;
        }

        @Override
        public String toString() {
            // An entry with no request yet prints as an empty string.
            if(request == null) {
                return "";
            } else {
                return request.toString();
            }
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields from the inflated element_new_download_video
     * row. All twelve ids must exist in that layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon) public ImageView icon;
        @BindView(R.id.title) public TextView title;
        @BindView(R.id.progress_bar) public ProgressBar progressBar;
        @BindView(R.id.progress) public TextView progress;
        @BindView(R.id.download_speed) public TextView downloadSpeed;
        @BindView(R.id.remaining_time) public TextView remainingTime;
        @BindView(R.id.status) public TextView status;
        @BindView(R.id.download_info_layout) public LinearLayout downloadInfoLayout;

        @BindView(R.id.action_text) public TextView actionText;
        @BindView(R.id.action_button) public LinearLayout actionButton;
        @BindView(R.id.remove) public TextView remove;
        @BindView(R.id.layout) public LinearLayout layout;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
