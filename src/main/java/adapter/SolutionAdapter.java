package adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.devmenu.a_2;
import com.tornevo.core.model.TestQuestionSolutionModel;

import java.util.List;

/** Solution rows: a row's click opens that question's full solution in containerId (a_2 kind 22). */
public class SolutionAdapter {
    public final Activity activity;
    public final int containerId;
    public final List<TestQuestionSolutionModel> items;

    public SolutionAdapter(Activity activity, int containerId, List<TestQuestionSolutionModel> items) {
        this.activity = activity;
        this.containerId = containerId;
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final SolutionAdapter outer;

        public ViewHolder(SolutionAdapter outer, View itemView) {
            super(itemView);
            this.outer = outer;
            itemView.setOnClickListener(new a_2(this));
        }
    }
}
