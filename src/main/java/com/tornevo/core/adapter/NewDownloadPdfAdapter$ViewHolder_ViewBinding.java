/*
 * Fills each view field of a NewDownloadPdfAdapter.ViewHolder by finding its id in the given row
 * view and casting it to the field's widget type with Butter Knife's Utils helpers. All the work
 * happens in the constructor, which ButterKnife.bind triggers when the holder is created. Every
 * lookup is required, so a row layout that lacks one of these ids, or declares it with another
 * widget class, makes the lookup throw. The quoted field description ends up in that error
 * message.
 */
package com.tornevo.core.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.msstudy.guru.R;

import butterknife.internal.Utils;

public class NewDownloadPdfAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The twelve assignments are independent of each other, so their order does not matter, and
     * each one runs exactly once per holder.
     */
    public NewDownloadPdfAdapter$ViewHolder_ViewBinding(NewDownloadPdfAdapter.ViewHolder viewHolder, View view) {
        // The same description string goes to both calls, so the error names the field whether the
        // view is missing or has the wrong class.
        viewHolder.icon = Utils.castView(Utils.findRequiredView(view, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
        viewHolder.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        viewHolder.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        viewHolder.progress = Utils.castView(Utils.findRequiredView(view, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", TextView.class);
        viewHolder.downloadSpeed = Utils.castView(Utils.findRequiredView(view, R.id.download_speed, "field 'downloadSpeed'"), R.id.download_speed, "field 'downloadSpeed'", TextView.class);
        viewHolder.remainingTime = Utils.castView(Utils.findRequiredView(view, R.id.remaining_time, "field 'remainingTime'"), R.id.remaining_time, "field 'remainingTime'", TextView.class);
        viewHolder.status = Utils.castView(Utils.findRequiredView(view, R.id.status, "field 'status'"), R.id.status, "field 'status'", TextView.class);
        // downloadInfoLayout, actionButton and layout are cast to LinearLayout, so the row layout
        // must declare these ids as LinearLayout or a subclass of it.
        viewHolder.downloadInfoLayout = Utils.castView(Utils.findRequiredView(view, R.id.download_info_layout, "field 'downloadInfoLayout'"), R.id.download_info_layout, "field 'downloadInfoLayout'", LinearLayout.class);
        viewHolder.actionText = Utils.castView(Utils.findRequiredView(view, R.id.action_text, "field 'actionText'"), R.id.action_text, "field 'actionText'", TextView.class);
        viewHolder.actionButton = Utils.castView(Utils.findRequiredView(view, R.id.action_button, "field 'actionButton'"), R.id.action_button, "field 'actionButton'", LinearLayout.class);
        viewHolder.remove = Utils.castView(Utils.findRequiredView(view, R.id.remove, "field 'remove'"), R.id.remove, "field 'remove'", TextView.class);
        viewHolder.layout = Utils.castView(Utils.findRequiredView(view, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'", LinearLayout.class);
    }

    /**
     * The fields are not reset to null here, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
        // No cleanup is needed for these bindings
    }
}
