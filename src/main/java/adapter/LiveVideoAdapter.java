/*
 * Lists classes in the shared home row layout, with the title in the row's title view and the date
 * and time in its action view. Rows get no click handling in this class. The short constructor
 * fills the dialog, flag and fragment fields with null and false.
 */
package adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.course.ui.HomeFragment2;
import com.msstudy.guru.R;
import com.tornevo.core.model.LiveVideoModel;

import java.util.ArrayList;

/** The special classes strip: title and time of each live, upcoming or recorded class. */
public class LiveVideoAdapter extends RecyclerView.Adapter<LiveVideoAdapter.ViewHolder> {
    public final Context context;
    /**
     * Rows are read from this list by index. The short constructor gives the adapter its own copy,
     * while the long constructor keeps the caller's list itself.
     */
    public final ArrayList<LiveVideoModel> items;
    public final Dialog dialog;
    public final boolean flag;
    public final HomeFragment2 fragment;

    /** The timetable of a course (UpcomingCourseFragment). */
    public LiveVideoAdapter(Context context, java.util.List<LiveVideoModel> items) {
        // Because this is a copy, later changes to the caller's list do not reach the adapter. A
        // null list throws here, since the ArrayList constructor reads from it.
        this(context, new ArrayList<>(items), null, false, null);
    }

    public LiveVideoAdapter(Context context, ArrayList<LiveVideoModel> items, Dialog dialog, boolean flag, HomeFragment2 fragment) {
        this.context = context;
        this.items = items;
        this.dialog = dialog;
        this.flag = flag;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveVideoModel item = items.get(position);
        holder.title.setText(item.getTitle());
        // The time text goes into the view that other adapters use for an action label, such as
        // "View all" or "Share".
        holder.action.setText(item.getDateTime());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView action;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.row_title);
            action = itemView.findViewById(R.id.row_action);
        }
    }
}
