/*
 * Fills each view field of the adapter's ViewHolder from the row view passed in. Each field is
 * looked up by its layout id and checked against the field's declared view type. The lookup
 * happens once, when the binding object is constructed.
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

/**
 * Nothing is kept on this object, so unbind has nothing to clear and the holder keeps its view
 * references.
 */
public class NewDownloadVideoAdapter$ViewHolder_ViewBinding implements Unbinder { 
  /**
   * Every lookup goes through ButterKnife's required-view helpers. If the id is missing from the
   * row or the view has another type, they throw an exception whose message names the field, such
   * as "field 'icon'". As a result, a layout that lacks any of these twelve ids fails at holder
   * creation rather than later during binding.
   */
  public NewDownloadVideoAdapter$ViewHolder_ViewBinding(NewDownloadVideoAdapter.ViewHolder target, View source) {
    target.icon = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progress = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", TextView.class);
    target.downloadSpeed = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.download_speed, "field 'downloadSpeed'"), R.id.download_speed, "field 'downloadSpeed'", TextView.class);
    target.remainingTime = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.remaining_time, "field 'remainingTime'"), R.id.remaining_time, "field 'remainingTime'", TextView.class);
    target.status = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.status, "field 'status'"), R.id.status, "field 'status'", TextView.class);
    target.downloadInfoLayout = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.download_info_layout, "field 'downloadInfoLayout'"), R.id.download_info_layout, "field 'downloadInfoLayout'", LinearLayout.class);
    target.actionText = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.action_text, "field 'actionText'"), R.id.action_text, "field 'actionText'", TextView.class);
    target.actionButton = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.action_button, "field 'actionButton'"), R.id.action_button, "field 'actionButton'", LinearLayout.class);
    target.remove = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.remove, "field 'remove'"), R.id.remove, "field 'remove'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'", LinearLayout.class);
  }

  /**
   * This does nothing: the holder's fields are never set back to null.
   */
  @Override
  public void unbind() {
  }
}
