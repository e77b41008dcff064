package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The shown part of a list screen's items (LoadMoreScrollListener adds the next slices); each row shows
 * its item's text, and a null entry is the loading row.
 */
public class PagedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Object> items = new ArrayList<>();
    /** A row's tap, given its item; null: rows do nothing. */
    public java.util.function.Consumer<Object> onClick;

    /** The number of entries shown, the loading row included. */
    public int itemCount() {
        return items.size();
    }

    public void addItems(List<?> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return itemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_loading : android.R.layout.simple_list_item_1;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items.get(position) != null) {
            ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
            if (onClick != null) holder.itemView.setOnClickListener(v -> onClick.accept(items.get(holder.getAdapterPosition())));
        }
    }
}
