/*
 * Shows Telegram groups and channels as one-line title rows. A tapped item's whole model goes to
 * the Listener, which decides how to open it.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.TelegramModel;

import java.util.List;

/** Telegram groups and channels; a tap goes to the listener with the link's model. */
public class TelegramAdapter extends RecyclerView.Adapter<CategorizedBookAdapter.TitleViewHolder> {

    /**
     * Implemented by the screen; it gets the full model, not a bare link, so it can read any field
     * of the item.
     */
    public interface Listener {
        void openTelegram(TelegramModel telegramModel);
    }

    public final Context context;
    public final List<TelegramModel> items;
    public final Listener listener;

    public TelegramAdapter(Context context, List<TelegramModel> items, Listener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategorizedBookAdapter.TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses CategorizedBookAdapter's title holder, so the root of item_store_title must be a
        // TextView.
        return new CategorizedBookAdapter.TitleViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategorizedBookAdapter.TitleViewHolder holder, int position) {
        TelegramModel item = items.get(position);
        holder.title.setText(item.getTitle());
        // The listener is on the title view; since that TextView is the row's root, it covers the
        // whole row.
        holder.title.setOnClickListener(v -> listener.openTelegram(item));
    }

    @Override
    public int getItemCount() {
        // items is read with no null check, so it must be non-null.
        return items.size();
    }
}
