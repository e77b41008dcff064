/*
 * Shows a list of strings as one TextView row each. A tapped row's position goes to the onClick
 * consumer if it is set. Rows read titles at bind time, so the owner edits the list and then
 * notifies the adapter.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;

import java.util.List;

/** A plain list of titles, one row each (the feed's posts, the search's results). */
public class TitleListAdapter extends RecyclerView.Adapter<TitleListAdapter.ViewHolder> {
    public final List<String> titles;
    /** Given the position of a tapped row, when set. */
    public java.util.function.IntConsumer onClick;

    public TitleListAdapter(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps the root of item_title as its title, so that root must be a TextView.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(titles.get(position));
        // The listener is attached only if onClick was set before the row was bound. The position
        // is read at tap time, so it follows moves; a row being removed reports NO_POSITION (-1).
        if (onClick != null) holder.itemView.setOnClickListener(v -> onClick.accept(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ViewHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
