/*
 * Binds test series to rows showing the title, a line of test and PDF counts, and three actions. A
 * tap on a row first passes the series to showTestSeries, then puts a new ExamListFragment into
 * the activity's content view. The share buttons pass the title, logo, price and a null bitmap, or
 * the title alone, to ImageShareCallback.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.TestSeriesModel;

import java.util.ArrayList;

import app.ui.callback.ImageShareCallback;
import app.ui.callback.LiveClassCallback;
import app.ui.callback.QuizTestSeriesCallback;

/** Test series rows: a tap selects the series and opens its list; Share sends its picture, Link its text. */
public class TestSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final LiveClassCallback liveClassCallback;
    public final QuizTestSeriesCallback callback;
    public final ImageShareCallback shareCallback;
    /**
     * Not copied; the owner notifies this adapter after changing the list.
     */
    public final ArrayList<TestSeriesModel> items;

    public TestSeriesAdapter(Activity activity, LiveClassCallback liveClassCallback, QuizTestSeriesCallback callback,
                             ImageShareCallback shareCallback, ArrayList<TestSeriesModel> items) {
        this.activity = activity;
        this.liveClassCallback = liveClassCallback;
        this.callback = callback;
        this.shareCallback = shareCallback;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_test_series, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Missing totals show as "0": a series with a null test total and a PDF total of 12 passes
        // "0" and "12" to the test_series_count format.
        TestSeriesModel item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.test_series_title)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.test_series_count)).setText(activity.getString(R.string.test_series_count,
                item.getTotalTestTitle() == null ? "0" : item.getTotalTestTitle(), item.getTotaltestpdf() == null ? "0" : item.getTotaltestpdf()));
        holder.itemView.setOnClickListener(v -> {
            // Called first, so the selection is made before the list fragment is created.
            callback.showTestSeries(item);
            // The series' list reads the series just selected (SELECTED_TEST_SERIES).
            app.navigation.FragmentNavigator.replace(activity, android.R.id.content, new app.course.ui.ExamListFragment(), "ExamListFragment");
        });
        // The bitmap argument is null, so the callback has only the title, the logo value and the
        // price to share.
        holder.itemView.findViewById(R.id.share_image_button).setOnClickListener(v -> shareCallback.shareImage(item.getTitle(), item.getLogo(), item.getPrice(), null));
        holder.itemView.findViewById(R.id.share_link_button).setOnClickListener(v -> shareCallback.onShareLinkCopied(item.getTitle()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
