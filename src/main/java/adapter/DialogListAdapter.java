package adapter;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DispatchViewClickListener;

/** A list in a dialog: a row's click runs its click target's click (DispatchViewClickListener kind 29); kind 28 closes the dialog. */
public class DialogListAdapter {
    public final Dialog dialog;

    public DialogListAdapter(Dialog dialog) {
        this.dialog = dialog;
        dialog.setContentView(com.msstudy.guru.R.layout.dialog_list);
        dialog.findViewById(com.msstudy.guru.R.id.close_button).setOnClickListener(new DispatchViewClickListener(this));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View clickTarget;

        public ViewHolder(View itemView, View clickTarget) {
            super(itemView);
            this.clickTarget = clickTarget;
            itemView.setOnClickListener(new DispatchViewClickListener(this));
        }
    }
}
