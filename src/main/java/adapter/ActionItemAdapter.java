/*
 * Shows a list of study items, each as a padded line of text whose tap opens the item's file link
 * with a view intent. Rows are built in code rather than inflated: a FrameLayout wraps one
 * TextView, and the holder keeps that TextView as its action view. The row's own click is wired
 * once, in the holder's constructor. The title's click is rewired on every bind, so it always
 * points at the item the row now shows.
 */
package adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DispatchViewClickListener;
import com.tornevo.core.model.StudyModel;

import java.util.List;

/** Study material rows: the title opens the file, and a row's click runs its title's click (DispatchViewClickListener kind 23). */
public class ActionItemAdapter extends RecyclerView.Adapter<ActionItemAdapter.ViewHolder> {
    /**
     * The adapter keeps the caller's list, not a copy. Rows are read from it by index on every
     * bind, so the owner must call a notify method for later changes to show.
     */
    public final List<StudyModel> items;

    public ActionItemAdapter(List<StudyModel> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout row = new FrameLayout(parent.getContext());
        TextView title = new TextView(parent.getContext());
        title.setPadding(32, 24, 32, 24);
        row.addView(title);
        return new ViewHolder(row, title);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StudyModel item = items.get(position);
        ((TextView) holder.actionView).setText(item.getTitle());
        // This replaces any listener from an earlier bind. The item is captured at bind time, so a
        // tap opens the file of the item this row was last bound to.
        holder.actionView.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getFile()))));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View actionView;

        public ViewHolder(View itemView, View actionView) {
            super(itemView);
            this.actionView = actionView;
            itemView.setOnClickListener(new DispatchViewClickListener(this));
        }
    }
}
