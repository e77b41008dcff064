/*
 * Lists solutions as HTML-rendered text in the platform's simple_list_item_1 layout, whose root
 * view is a TextView. Each holder keeps a reference to its adapter. That lets the click handler,
 * set in the holder's constructor, reach the activity, the container id and the items.
 */
package adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DispatchViewClickListener;
import com.tornevo.core.model.TestQuestionSolutionModel;

import java.util.List;

/** Solution rows: a row's click opens that question's full solution in containerId (DispatchViewClickListener kind 22). */
public class SolutionAdapter extends RecyclerView.Adapter<SolutionAdapter.ViewHolder> {
    public final Activity activity;
    public final int containerId;
    public final List<TestQuestionSolutionModel> items;

    public SolutionAdapter(Activity activity, int containerId, List<TestQuestionSolutionModel> items) {
        this.activity = activity;
        this.containerId = containerId;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes this adapter into the holder so the holder's click handler can reach the
        // adapter's fields.
        return new ViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    /**
     * A null solution shows as empty text. Any other solution is parsed as HTML, so its tags are
     * rendered rather than shown as text.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String solution = items.get(position).getSolution();
        ((TextView) holder.itemView).setText(solution == null ? "" : Html.fromHtml(solution));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final SolutionAdapter adapter;

        public ViewHolder(SolutionAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            itemView.setOnClickListener(new DispatchViewClickListener(this));
        }
    }
}
