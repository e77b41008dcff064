/*
 * Lists one button per entry. Each button's text and enabled state come from two parallel lists,
 * and the tapped row's index goes to a single IntConsumer. The row's own click listener is set
 * once, when the holder is made. The button's listener is set again on each bind.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DispatchViewClickListener;

import java.util.List;
import java.util.function.IntConsumer;

import app.databinding.ItemActionButtonBinding;

/** Rows of one action button each (a test's sections): the button runs the row's action, and a row's click runs its button's click (DispatchViewClickListener kind 26). */
public class ButtonItemAdapter extends RecyclerView.Adapter<ButtonItemAdapter.ViewHolder> {
    public final List<String> labels;
    /**
     * This list is read at the same index as labels. It must be at least as long as labels,
     * because the row count comes from labels alone.
     */
    public final List<Boolean> enabled;
    public final IntConsumer action;

    public ButtonItemAdapter(List<String> labels, List<Boolean> enabled, IntConsumer action) {
        this.labels = labels;
        this.enabled = enabled;
        this.action = action;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemActionButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.actionButton.setText(labels.get(position));
        holder.binding.actionButton.setEnabled(enabled.get(position));
        // The index is read at tap time, not captured at bind, so it follows moved rows. It is
        // RecyclerView.NO_POSITION (-1) once the row's item has left the data.
        holder.binding.actionButton.setOnClickListener(v -> action.accept(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemActionButtonBinding binding;

        public ViewHolder(ItemActionButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new DispatchViewClickListener(this));
        }
    }
}
