/*
 * Binds each doubt to a row, resolving its exam name from the exams list. The signed-in user's id
 * decides whether Delete is shown. Both taps go to Listener: the row passes the whole doubt,
 * Delete only its id.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.msstudy.guru.R;
import com.tornevo.core.model.DoubtExamDataModel;
import com.tornevo.core.model.DoubtListDataModel;

import java.util.List;

import app.util.AppUtils;
import app.util.LoadingDialog;

/**
 * The course doubts: asker, time, exam, text and image; a tap opens the doubt, Delete (on the
 * signed-in user's own doubts) asks the listener to delete it.
 */
public class DoubtAdapter extends RecyclerView.Adapter<DoubtAdapter.ViewHolder> {

    public interface Listener {
        void openDoubtDetail(DoubtListDataModel doubt);

        void deleteDoubt(String id);
    }

    private final List<DoubtListDataModel> doubts;
    private final Listener listener;
    private final List<DoubtExamDataModel> exams;

    public DoubtAdapter(List<DoubtListDataModel> doubts, Listener listener, List<DoubtExamDataModel> exams) {
        this.doubts = doubts;
        this.listener = listener;
        this.exams = exams;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doubt, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DoubtListDataModel doubt = doubts.get(position);
        holder.user.setText(doubt.getUserName());
        holder.time.setText(AppUtils.getTimeAgo(doubt.getDatetime()));
        holder.question.setText(doubt.getDoubt());
        String examName = null;
        // Scans every exam without stopping, so if two exams share an id the last one wins. Exams
        // with a null id are skipped, and no match leaves examName null.
        for (DoubtExamDataModel exam : exams) {
            if (exam.getId() != null && exam.getId().equals(doubt.getExamId())) examName = exam.getExamName();
        }
        holder.exam.setText(examName);
        // Visibility is set in both directions on every bind so a recycled row never keeps the
        // previous doubt's exam label. The photo below works the same way.
        holder.exam.setVisibility(examName != null ? View.VISIBLE : View.GONE);
        if (!AppUtils.isNullOrEmptyText(doubt.getImage())) {
            holder.photo.setVisibility(View.VISIBLE);
            // Glide loads the image URL into this row's ImageView, with the request tied to that
            // view.
            Glide.with(holder.photo).load(doubt.getImage()).into(holder.photo);
        } else {
            holder.photo.setVisibility(View.GONE);
        }
        // The signed-in id is read anew for every row through a new LoadingDialog. It must not be
        // null, since equals is called on it.
        String me = new LoadingDialog(holder.itemView.getContext()).getUserId();
        // A doubt whose userId is null or differs hides Delete. The click listener is still
        // attached, but a GONE view receives no taps.
        holder.delete.setVisibility(me.equals(doubt.getUserId()) ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(v -> listener.deleteDoubt(doubt.getId()));
        holder.itemView.setOnClickListener(v -> listener.openDoubtDetail(doubt));
    }

    @Override
    public int getItemCount() {
        return doubts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView user;
        final TextView time;
        final TextView exam;
        final TextView question;
        final ImageView photo;
        final TextView delete;

        ViewHolder(View view) {
            super(view);
            user = view.findViewById(R.id.doubt_user);
            time = view.findViewById(R.id.doubt_time);
            exam = view.findViewById(R.id.doubt_exam);
            question = view.findViewById(R.id.doubt_question);
            photo = view.findViewById(R.id.doubt_photo);
            delete = view.findViewById(R.id.doubt_delete);
        }
    }
}
