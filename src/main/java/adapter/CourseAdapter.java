/*
 * Flattens categories and courses into one list of rows: each category header is followed by the
 * courses that share its exam category, and both kinds use the same row layout. A row's kind is
 * decided at bind time with instanceof, so one recycled holder can show a header now and a course
 * later. For that reason every bind sets the text size and both click listeners afresh. Taps go
 * out through the three callbacks passed to the constructor.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.callback.CourseListCallback;
import app.ui.callback.ImageShareCallback;
import app.ui.callback.ViewClickCallback;

/**
 * Courses grouped by category: a category row ("View all" opens the category) followed by its
 * courses (a tap opens the course, "Share" shares its link).
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {
    public final Context context;
    /**
     * Holds CourseCategoryItem and CourseModel objects mixed together. It is built once in the
     * constructor and not changed anywhere in this class.
     */
    public final List<Object> rows = new ArrayList<>();
    public final CourseListCallback courseListener;
    public final ImageShareCallback shareListener;
    public final ViewClickCallback viewListener;

    public CourseAdapter(Context context, List<CourseCategoryItem> categories, List<CourseModel> courses,
                         CourseListCallback courseListener, ImageShareCallback shareListener, ViewClickCallback viewListener) {
        this.context = context;
        this.courseListener = courseListener;
        this.shareListener = shareListener;
        this.viewListener = viewListener;
        // For each category the whole course list is scanned, so the cost is categories times
        // courses. Example: categories A, B, C and courses x(A), y(C), z(A) give the rows A, x, z,
        // C, y. B has no courses and is left out, and so is any course whose category matches none
        // of them.
        for (CourseCategoryItem category : categories) {
            List<CourseModel> inCategory = new ArrayList<>();
            for (CourseModel course : courses) {
                // A category whose exam category is null matches nothing. A course whose category
                // is null is never added, because equals(null) is false.
                if (category.getExamCategory() != null && category.getExamCategory().equals(course.getExamCategory())) inCategory.add(course);
            }
            if (inCategory.isEmpty()) continue;
            rows.add(category);
            rows.addAll(inCategory);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof CourseCategoryItem) {
            String category = ((CourseCategoryItem) row).getExamCategory();
            holder.title.setText(category);
            holder.title.setTextSize(18);
            holder.action.setText(R.string.home_view_all);
            // Removes a course tap that a recycled holder may still carry. Without this, tapping a
            // header row would open the course it showed before.
            holder.itemView.setOnClickListener(null);
            holder.action.setOnClickListener(v -> viewListener.onViewAction(v, category, holder.getAdapterPosition()));
        } else {
            CourseModel course = (CourseModel) row;
            holder.title.setText(course.getCourseName());
            holder.title.setTextSize(14);
            holder.action.setText(R.string.home_share);
            holder.itemView.setOnClickListener(v -> courseListener.showCourse(course));
            holder.action.setOnClickListener(v -> shareListener.onShareLinkCopied(course.getCourseName()));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView action;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.row_title);
            action = itemView.findViewById(R.id.row_action);
        }
    }
}
