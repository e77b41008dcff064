/*
 * Binds each CourseModel to a row of a name and four buttons. Every button, and the row itself,
 * gets its own CourseClickListener carrying this adapter, the course and a numeric action. The
 * click handling lives in CourseClickListener. It receives the adapter and so its public activity,
 * course list and CourseActionListener fields.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.model.CourseModel;

import java.util.List;

/**
 * The courses of CategorizedCourseActivity. Each row's buttons go through CourseClickListener: buy now (0),
 * details/demo (1), enrol free (2, free courses only), plans (3); a tap on the row is type 4.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {
    public final CategorizedCourseActivity activity;
    public final List<CourseModel> courses;
    public final CourseActionListener listener;

    /** Purchase and free enrolment of a course. */
    public interface CourseActionListener {
        void onPurchaseStarted(String courseId);

        void onFreeCourseSelected(CourseModel course);
    }

    public CourseAdapter(CategorizedCourseActivity activity, List<CourseModel> courses, CourseActionListener listener) {
        this.activity = activity;
        this.courses = courses;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categorized_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourseModel course = courses.get(position);
        holder.name.setText(course.getCourseName());
        // A fresh listener object is made per button on every bind, so a recycled row never keeps
        // the previous course.
        holder.buy.setOnClickListener(new CourseClickListener(this, course, 0));
        holder.details.setOnClickListener(new CourseClickListener(this, course, 1));
        // The price is compared as text: "-10" shows the enrol button, while "0", "499" or a null
        // price hides it. The enrol listener below is set either way, but a GONE view cannot be
        // tapped.
        holder.enrol.setVisibility("-10".equals(course.getPrice()) ? View.VISIBLE : View.GONE);
        holder.enrol.setOnClickListener(new CourseClickListener(this, course, 2));
        holder.plans.setOnClickListener(new CourseClickListener(this, course, 3));
        holder.itemView.setOnClickListener(new CourseClickListener(this, course, 4));
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Looks up the five views by id from item_categorized_course once per holder. The buttons are
     * typed as plain Views, so any clickable view type works in the layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final View buy;
        public final View details;
        public final View enrol;
        public final View plans;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.course_name);
            buy = itemView.findViewById(R.id.course_buy);
            details = itemView.findViewById(R.id.course_details);
            enrol = itemView.findViewById(R.id.course_enrol);
            plans = itemView.findViewById(R.id.course_plans);
        }
    }
}
