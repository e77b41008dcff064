/*
 * Shows any objects as text rows inside an inflated item layout, building a new TextView on each
 * bind. Callers fill the public items list directly.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DispatchViewClickListener;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemLayoutBinding;

/** Rows of one text each in an item layout (a list screen's entries); a row's click runs its item layout's click (DispatchViewClickListener kind 27). */
public class LayoutItemAdapter extends RecyclerView.Adapter<LayoutItemAdapter.ViewHolder> {
    /**
     * Starts empty and has no setter or notify of its own. Whoever adds to it must call a notify
     * method before the new rows show.
     */
    public final List<Object> items = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A recycled holder still holds the previous row's TextView, so the layout is emptied
        // first. Without this, texts would pile up in reused rows.
        holder.binding.itemLayout.removeAllViews();
        TextView text = new TextView(holder.itemView.getContext());
        text.setPadding(32, 24, 32, 24);
        // String.valueOf turns a null item into the text "null" and any other object into its
        // toString result.
        text.setText(String.valueOf(items.get(position)));
        holder.binding.itemLayout.addView(text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemLayoutBinding binding;

        public ViewHolder(ItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new DispatchViewClickListener(this));
        }
    }
}
