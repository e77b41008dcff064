/*
 * Shows each row as a line of texts, one TextView per string in that row's array. The TextViews
 * are added into an inflated row layout at bind time.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DispatchViewClickListener;

import java.util.List;

import app.databinding.ItemRowLayoutBinding;

/** Rows of texts side by side (the answer chart's label and count); a row's click runs its row layout's click (DispatchViewClickListener kind 24). */
public class RowLayoutAdapter extends RecyclerView.Adapter<RowLayoutAdapter.ViewHolder> {
    /**
     * Each array's length sets that row's number of cells, and arrays may differ in length. An
     * empty array gives an empty row.
     */
    public final List<String[]> rows;

    public RowLayoutAdapter(List<String[]> rows) {
        this.rows = rows;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemRowLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A recycled holder keeps the cells of its last row, so they are removed before new ones
        // are added. Example: binding {"Correct", "12"} to a holder that showed three cells leaves
        // exactly two.
        holder.binding.rowLayout.removeAllViews();
        for (String text : rows.get(position)) {
            TextView cell = new TextView(holder.itemView.getContext());
            // Padding is given in pixels, so its size on screen changes with screen density.
            cell.setPadding(16, 16, 16, 16);
            cell.setText(text);
            holder.binding.rowLayout.addView(cell);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemRowLayoutBinding binding;

        public ViewHolder(ItemRowLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new DispatchViewClickListener(this));
        }
    }
}
