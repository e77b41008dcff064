/*
 * Lists study items by title in the same single-TextView rows as CategorizedBookAdapter, reusing
 * its holder and layout. A tapped item's file is opened through a view intent.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.StudyModel;

import java.util.List;

/** Study material (e-books, notes): a tap opens the item's file. */
public class EbookAdapter extends RecyclerView.Adapter<CategorizedBookAdapter.TitleViewHolder> {
    public final Activity activity;
    /**
     * Held by reference; the adapter reads size and items straight from it.
     */
    public final List<StudyModel> items;

    public EbookAdapter(Activity activity, List<StudyModel> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public CategorizedBookAdapter.TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategorizedBookAdapter.TitleViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategorizedBookAdapter.TitleViewHolder holder, int position) {
        StudyModel item = items.get(position);
        holder.title.setText(item.getTitle());
        // getFile is parsed as a URI and sent with ACTION_VIEW, so the system picks an app for it.
        // startActivity throws ActivityNotFoundException when no installed app can handle the URI.
        holder.title.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getFile()))));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
