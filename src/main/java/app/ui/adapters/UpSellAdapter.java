/*
 * Shows a course's add-on items as checkable rows and records which are ticked. Rows come from the
 * differ's current list, so nothing appears until a list is submitted to it. Each row shows the
 * title and discounted price, and it is checked when its id is in the selected map. A click flips
 * that id's entry, sets the tick and then calls the listener with the item, its new state and the
 * course. The map is the caller's own object, so ticks made here stay visible to the caller and
 * survive rebinds.
 */
package app.ui.adapters;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CourseUpSellModel;

/** The items offered with a course; ticking one tells the listener, which keeps the total. */
public class UpSellAdapter extends RecyclerView.Adapter<UpSellAdapter.Holder> {
    public interface UpSellToggleListener {
        /**
         * isSelected is the state after the click: true when the item has just been added to the
         * selection.
         */
        void onUpSellItemToggled(CourseUpSellModel item, boolean isSelected, CourseModel parent);
    }

    public final UpSellToggleListener listener;
    public final CourseModel course;
    /** The ticked items by id. */
    public final ArrayMap<String, CourseUpSellModel> selected;
    public final AsyncListDiffer<CourseUpSellModel> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<CourseUpSellModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull CourseUpSellModel a, @NonNull CourseUpSellModel b) {
            return a.getId().equals(b.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull CourseUpSellModel a, @NonNull CourseUpSellModel b) {
            // Items match by id. Contents also need an equal discount price, so a changed title
            // alone does not rebind the row.
            return a.getId().equals(b.getId()) && a.getDiscountPrice().equals(b.getDiscountPrice());
        }
    });

    public UpSellAdapter(UpSellToggleListener listener, CourseModel course, ArrayMap<String, CourseUpSellModel> selected) {
        this.listener = listener;
        this.course = course;
        this.selected = selected;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform's multiple-choice row has a CheckedTextView as its root, which Holder
        // casts.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CourseUpSellModel item = differ.getCurrentList().get(position);
        holder.item.setText(item.getTitle() + "  ₹ " + item.getDiscountPrice());
        holder.item.setChecked(selected.containsKey(item.getId()));
        holder.item.setOnClickListener(v -> {
            // The state is read from the map at click time rather than at bind time, so repeated
            // clicks on one row alternate correctly.
            boolean isSelected = !selected.containsKey(item.getId());
            if (isSelected) selected.put(item.getId(), item);
            else selected.remove(item.getId());
            holder.item.setChecked(isSelected);
            listener.onUpSellItemToggled(item, isSelected, course);
        });
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final CheckedTextView item;

        public Holder(View view) {
            super(view);
            item = (CheckedTextView) view;
        }
    }
}
