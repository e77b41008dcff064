/*
 * Shows each quick link as one text row, with the title on the first line and the link on the
 * second. Rows have no click handling.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.QuickLinkDataModel;

import java.util.List;

/** The quick links, one row each: the title and the link. */
public class QuickLinksAdapter extends RecyclerView.Adapter<QuickLinksAdapter.ViewHolder> {
    public final List<QuickLinkDataModel> items;

    public QuickLinksAdapter(List<QuickLinkDataModel> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps the root of item_title as its title, so that root must be a TextView.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QuickLinkDataModel item = items.get(position);
        // The two values are joined by a newline, so each row has two lines; a null title or link
        // shows as the text "null".
        holder.title.setText(item.getTitle() + "\n" + item.getLink());
    }

    @Override
    public int getItemCount() {
        // items is read with no null check, so it must be non-null from the constructor on.
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ViewHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
