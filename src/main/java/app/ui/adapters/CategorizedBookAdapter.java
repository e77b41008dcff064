/*
 * Shows each CategorizedBookDataModel's title as a single TextView row and turns a tap into
 * callback.openSubCategory with that model's category.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.CategorizedBookDataModel;

import java.util.List;

import app.ui.callback.CategorizedBookCallback;

/** Book categories; a tap opens the category's sub-category screen. */
public class CategorizedBookAdapter extends RecyclerView.Adapter<CategorizedBookAdapter.TitleViewHolder> {
    /**
     * Held by reference, so changes to it need a notify call on the adapter to show up.
     */
    public final List<CategorizedBookDataModel> items;
    public final CategorizedBookCallback callback;

    public CategorizedBookAdapter(List<CategorizedBookDataModel> items, CategorizedBookCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root view of item_store_title must be a TextView, since it is cast to one and the
        // holder uses it directly as the title.
        return new TitleViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        CategorizedBookDataModel item = items.get(position);
        holder.title.setText(item.getTitle());
        // The lambda captures the item bound at this position, so a tap reports that item until
        // the row is bound again.
        holder.title.setOnClickListener(v -> callback.openSubCategory(item.getCategory()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Shared with EbookAdapter, which inflates the same layout into it.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public TitleViewHolder(TextView itemView) {
            super(itemView);
            title = itemView;
        }
    }
}
