package com.tornevo.core.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.razorpay.R;

import binding.ViewBindingUtils;

/**
 * Assigns each ViewHolder field from the item view by id, casting it to the field's declared type.
 */
public class NewDownloadPdfAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Each binding passes the same id and field label to both the lookup and the cast. Keep them
     * in step when adding or renaming a field.
     */
    public NewDownloadPdfAdapter$ViewHolder_ViewBinding(NewDownloadPdfAdapter.ViewHolder viewHolder, View view) {
        viewHolder.icon = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
        viewHolder.title = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        viewHolder.progressBar = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, com.msstudy.guru.R.id.progress_bar, "field 'progressBar'"), com.msstudy.guru.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        viewHolder.progress = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, com.msstudy.guru.R.id.progress, "field 'progress'"), com.msstudy.guru.R.id.progress, "field 'progress'", TextView.class);
        viewHolder.downloadSpeed = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, com.msstudy.guru.R.id.download_speed, "field 'downloadSpeed'"), com.msstudy.guru.R.id.download_speed, "field 'downloadSpeed'", TextView.class);
        viewHolder.remainingTime = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, com.msstudy.guru.R.id.remaining_time, "field 'remainingTime'"), com.msstudy.guru.R.id.remaining_time, "field 'remainingTime'", TextView.class);
        viewHolder.status = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, com.msstudy.guru.R.id.status, "field 'status'"), com.msstudy.guru.R.id.status, "field 'status'", TextView.class);
        viewHolder.downloadInfoLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, com.msstudy.guru.R.id.download_info_layout, "field 'downloadInfoLayout'"), com.msstudy.guru.R.id.download_info_layout, "field 'downloadInfoLayout'", LinearLayout.class);
        viewHolder.actionText = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.action_text, "field 'actionText'"), R.id.action_text, "field 'actionText'", TextView.class);
        viewHolder.actionButton = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, com.msstudy.guru.R.id.action_button, "field 'actionButton'"), com.msstudy.guru.R.id.action_button, "field 'actionButton'", LinearLayout.class);
        viewHolder.remove = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, com.msstudy.guru.R.id.remove, "field 'remove'"), com.msstudy.guru.R.id.remove, "field 'remove'", TextView.class);
        viewHolder.layout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, com.msstudy.guru.R.id.layout, "field 'layout'"), com.msstudy.guru.R.id.layout, "field 'layout'", LinearLayout.class);
    }

    /**
     * Fields are not cleared here, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
        // No cleanup is needed for these bindings
    }
}
