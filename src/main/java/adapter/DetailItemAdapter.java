/*
 * Shows a list of strings, one per row, in an inflated detail layout. The row's click listener is
 * attached once, when the holder is made, and binding only sets the text.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DispatchViewClickListener;

import java.util.List;

import app.databinding.ItemDetailViewBinding;

/** Rows of one detail text each (the question statistics); a row's click runs its detail view's click (DispatchViewClickListener kind 25). */
public class DetailItemAdapter extends RecyclerView.Adapter<DetailItemAdapter.ViewHolder> {
    /**
     * Both the row count and each row's text come straight from this list. It is the caller's
     * list, so later changes show only after a notify call.
     */
    public final List<String> details;

    public DetailItemAdapter(List<String> details) {
        this.details = details;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDetailViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * The detail view is cast to TextView, so the layout must make it a TextView or a subclass;
     * otherwise binding throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((TextView) holder.binding.detailView).setText(details.get(position));
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemDetailViewBinding binding;

        public ViewHolder(ItemDetailViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new DispatchViewClickListener(this));
        }
    }
}
