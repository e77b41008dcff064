/*
 * Lists recorded classes; a null entry stands for a loading row. Row actions go to the
 * RecordAdapterListener. A tap on a row asks for that record to be shown, and the quiz button asks
 * for the quiz of the record's id.
 */
package app.ui.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.AllRecordModel;

import java.util.ArrayList;

import app.ui.callback.RecordDetailsCallback;
import app.ui.callback.RecordProgressCallback;
import app.ui.callback.ScreenshotCallback;

/**
 * Recorded classes; a null entry is the loading row. A tap plays the record (showRecordDetail), the quiz
 * button asks for the record's quiz.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * Read directly and not copied, so after adding or removing records, including the null
     * loading entry, the owner must notify this adapter.
     */
    public final ArrayList<AllRecordModel> recordList;
    public final Dialog dialog;
    public final String type;
    public final RecordAdapterListener listener;
    public final ScreenshotCallback screenshotCallback;

    /** What a row asks of its screen. */
    public interface RecordAdapterListener extends RecordProgressCallback {
        /**
         * Gets the record's id, as the quiz button passes it.
         */
        void fetchVideoQuiz(String videoId);

        void saveVideoRecord(AllRecordModel allRecordModel);

        void loadRecordsPage(String courseId, int size);

        void fetchRecordDetails(String recordId, RecordDetailsCallback callback);
    }

    public RecordAdapter(Activity activity, ArrayList<AllRecordModel> recordList, Dialog dialog, String type,
                         RecordAdapterListener listener, ScreenshotCallback screenshotCallback) {
        this.activity = activity;
        this.recordList = recordList;
        this.dialog = dialog;
        this.type = type;
        this.listener = listener;
        this.screenshotCallback = screenshotCallback;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the loading row and type 1 a record; onCreateViewHolder relies on these same
        // numbers.
        return recordList.get(position) == null ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Loading rows get a plain holder with nothing to bind.
        if (viewType == 0) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false)) {
            };
        }
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The test is on the holder type, not the item, so the loading row's holder is skipped
        // without reading a null record.
        if (holder instanceof RecordViewHolder) {
            AllRecordModel record = recordList.get(position);
            RecordViewHolder vh = (RecordViewHolder) holder;
            vh.title.setText(record.getTitle());
            // showRecordDetail is not declared in RecordAdapterListener, so it comes from
            // RecordProgressCallback, which that interface extends.
            vh.itemView.setOnClickListener(v -> listener.showRecordDetail(record));
            vh.quiz.setOnClickListener(v -> listener.fetchVideoQuiz(record.getId()));
        }
    }

    @Override
    public int getItemCount() {
        // The loading entry counts as an item, so a list holding 10 records and one null reports
        // 11.
        return recordList.size();
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final Button quiz;

        RecordViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.record_title);
            // item_record must contain both ids; if one is missing, findViewById returns null and
            // onBindViewHolder throws.
            quiz = itemView.findViewById(R.id.record_quiz);
        }
    }
}
