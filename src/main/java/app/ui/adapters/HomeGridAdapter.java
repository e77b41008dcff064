/*
 * Builds the home screen grid from GridModel items. Each tile takes its title, icon and background
 * resource ids from its model, and a tap is reported through OnItemClickListener.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.GridModel;

import java.util.ArrayList;

/** The home tiles: icon and title on the tile's background; a tap goes to callback with the tile's code. */
public class HomeGridAdapter extends RecyclerView.Adapter<HomeGridAdapter.ViewHolder> {

    public interface OnItemClickListener {
        /**
         * Receives the tapped view, the tile's title, its current adapter position and the tile's
         * code from getCode.
         */
        void onItemClick(View view, String name, int position, int extra);
    }

    public final Context context;
    public final ArrayList<GridModel> items;
    /**
     * May be set or replaced at any time, because it is read only when a tile is tapped; while
     * null, taps do nothing.
     */
    public OnItemClickListener callback;

    public HomeGridAdapter(Context context, ArrayList<GridModel> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GridModel item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.icon.setImageResource(item.getIcon());
        // The background is set on the whole tile on every bind, so a recycled tile takes on the
        // new item's background.
        holder.itemView.setBackgroundResource(item.getBackground());
        holder.itemView.setOnClickListener(v -> {
            // The position comes from getAdapterPosition at tap time, while the title and code
            // come from the item captured at bind.
            if (callback != null) callback.onItemClick(v, item.getTitle(), holder.getAdapterPosition(), item.getCode());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.grid_icon);
            title = itemView.findViewById(R.id.grid_title);
        }
    }
}
