/*
 * Lists course categories by their exam-category name and hands the tapped CourseCategoryItem to
 * CategoryClickListener.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.CourseCategoryItem;

import java.util.List;

/** A list of course categories, one name a row. */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    public final Context context;
    /**
     * Held by reference; the adapter reads its size and items straight from it on each call.
     */
    public final List<CourseCategoryItem> categories;
    public final CategoryClickListener listener;

    /** Hears a tap on a category. */
    public interface CategoryClickListener {
        void onCategoryClick(CourseCategoryItem category);
    }

    public CategoryAdapter(Context context, List<CourseCategoryItem> categories, CategoryClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(categories.get(position).getExamCategory());
        // The item is looked up by getAdapterPosition at tap time, not by the position captured at
        // bind. After notified inserts or moves it still reports the row the user sees.
        holder.itemView.setOnClickListener(v -> listener.onCategoryClick(categories.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Requires a TextView with id category_name in item_course_category. The lookup runs
            // once per holder, not on every bind.
            name = itemView.findViewById(R.id.category_name);
        }
    }
}
