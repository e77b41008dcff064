/*
 * Shows each PDF note as a one-line title row, and a tap on the title opens the note's PDF address
 * with a view intent. The list starts empty and is filled by whoever holds the adapter. No method
 * here calls a notify method, so the holder must notify this adapter after editing items.
 */
package app.ui.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.PDFNotesDynamicListDataModel;

import java.util.ArrayList;
import java.util.List;

/** PDF notes; a tap opens the note's PDF. */
public class NotesAdapter extends RecyclerView.Adapter<CategorizedBookAdapter.TitleViewHolder> {
    public final android.app.Activity activity;
    /**
     * Rows read this list at bind time, so an added note appears only after a notify call on this
     * adapter.
     */
    public final List<PDFNotesDynamicListDataModel> items = new ArrayList<>();

    public NotesAdapter(android.app.Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public CategorizedBookAdapter.TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of item_store_title must be a TextView, or this cast throws ClassCastException.
        return new CategorizedBookAdapter.TitleViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategorizedBookAdapter.TitleViewHolder holder, int position) {
        PDFNotesDynamicListDataModel note = items.get(position);
        holder.title.setText(note.getTitle());
        // The address goes to whichever app handles ACTION_VIEW for it; if none resolves,
        // startActivity throws ActivityNotFoundException. The listener sits on the title view, not
        // on itemView.
        holder.title.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(note.getPdf()))));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
