/*
 * Shows faculty names in the platform's single-line list rows.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.FacultyDataModel;

import java.util.ArrayList;
import java.util.List;

/** The teachers of a course, by name. */
public class FacultyAdapter extends RecyclerView.Adapter<FacultyAdapter.Holder> {
    /**
     * Owned by the adapter and starts empty. Callers add to it and then notify the adapter, since
     * nothing here refreshes the view.
     */
    public final List<FacultyDataModel> items = new ArrayList<>();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            // simple_list_item_1 provides the text1 view, which holds the name.
            name = view.findViewById(android.R.id.text1);
        }
    }
}
