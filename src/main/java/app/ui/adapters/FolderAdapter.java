/*
 * Shows course folder entries as single-TextView title rows. When a click consumer is set, it
 * passes the tapped entry to that consumer.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.CourseItemModel;

import java.util.List;

/** The entries of a course folder, one title a row. */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {
    public final List<CourseItemModel> items;
    /** Hears a tap on an entry, when set. */
    public java.util.function.Consumer<CourseItemModel> onItemClick;

    public FolderAdapter(List<CourseItemModel> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root view of item_title must be a TextView, because it is cast and used as the
        // holder's title.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        // The null check runs at bind time, so rows bound before onItemClick is set get no click
        // listener until they are bound again. The tapped entry is looked up by its current
        // adapter position.
        if (onItemClick != null) holder.itemView.setOnClickListener(v -> onItemClick.accept(items.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ViewHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
