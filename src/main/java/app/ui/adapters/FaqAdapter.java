/*
 * Shows each FAQ in the platform's two-line list row, with the question in the first line and the
 * answer in the second.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.FAQDataModel;

import java.util.ArrayList;
import java.util.List;

/** A course's FAQs: the question over its answer. */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.Holder> {
    /**
     * Starts empty and is filled by callers, who must notify the adapter after changing it.
     */
    public final List<FAQDataModel> items = new ArrayList<>();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.question.setText(items.get(position).getQuestion());
        holder.answer.setText(items.get(position).getAnswer());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView question;
        public final TextView answer;

        public Holder(View view) {
            super(view);
            // text1 and text2 are the two TextViews of simple_list_item_2.
            question = view.findViewById(android.R.id.text1);
            answer = view.findViewById(android.R.id.text2);
        }
    }
}
