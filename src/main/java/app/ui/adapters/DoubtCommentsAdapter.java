/*
 * Binds each comment of a doubt to a row with its image when present. Delete is shown only on
 * comments whose userId matches the signed-in user's id, and a Delete tap goes to Listener with
 * the comment's id.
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
import com.tornevo.core.model.DoubtCommentDataModel;

import java.util.List;

import app.util.AppUtils;
import app.util.LoadingDialog;

/**
 * The answers/comments of a doubt: writer, time, text and image; Delete (on the signed-in user's
 * own comments) asks the listener to delete it.
 */
public class DoubtCommentsAdapter extends RecyclerView.Adapter<DoubtCommentsAdapter.ViewHolder> {

    public interface Listener {
        void onCommentDeleteRequested(String commentId);
    }

    private final List<DoubtCommentDataModel> comments;
    private final Listener listener;

    public DoubtCommentsAdapter(List<DoubtCommentDataModel> comments, Listener listener) {
        this.comments = comments;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doubt_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DoubtCommentDataModel comment = comments.get(position);
        holder.user.setText(comment.getUserName());
        holder.time.setText(AppUtils.getTimeAgo(comment.getDatetime()));
        holder.text.setText(comment.getComment());
        // Visibility is set in both branches so a recycled row never shows an older comment's
        // image.
        if (!AppUtils.isNullOrEmptyText(comment.getImage())) {
            holder.photo.setVisibility(View.VISIBLE);
            Glide.with(holder.photo).load(comment.getImage()).into(holder.photo);
        } else {
            holder.photo.setVisibility(View.GONE);
        }
        // A new LoadingDialog supplies the signed-in id on every bind. That id must be non-null
        // because equals is called on it, while a comment with a null userId simply hides Delete.
        String me = new LoadingDialog(holder.itemView.getContext()).getUserId();
        holder.delete.setVisibility(me.equals(comment.getUserId()) ? View.VISIBLE : View.GONE);
        // Captures this comment's id; only rows where Delete is visible can deliver the tap.
        holder.delete.setOnClickListener(v -> listener.onCommentDeleteRequested(comment.getId()));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Views come from item_comment layout ids once per holder and are reused across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView user;
        final TextView time;
        final TextView text;
        final ImageView photo;
        final TextView delete;

        ViewHolder(View view) {
            super(view);
            user = view.findViewById(R.id.comment_user);
            time = view.findViewById(R.id.comment_time);
            text = view.findViewById(R.id.comment_text);
            photo = view.findViewById(R.id.comment_photo);
            delete = view.findViewById(R.id.comment_delete);
        }
    }
}
