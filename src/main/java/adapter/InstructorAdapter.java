/*
 * Shows instructor names in the shared home row layout, filling only its title view. The list
 * starts empty and is replaced whole through setItems.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.InstructorDataItem;

import java.util.ArrayList;
import java.util.List;

/** The instructors row: one name a row. */
public class InstructorAdapter extends RecyclerView.Adapter<InstructorAdapter.ViewHolder> {
    public final Context context;
    public final boolean flag;
    /**
     * Starts empty, so the list shows no rows until setItems runs. It must never be null, because
     * getItemCount calls size on it.
     */
    public List<InstructorDataItem> items = new ArrayList<>();

    public InstructorAdapter(Context context, boolean flag) {
        this.context = context;
        this.flag = flag;
    }

    /**
     * Stores the given list reference and then asks for a full rebind, since nothing here records
     * which rows changed.
     */
    public void setItems(List<InstructorDataItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.row_title);
        }
    }
}
