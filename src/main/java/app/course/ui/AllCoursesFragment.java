package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The all-courses tab: the courses as cards, loaded on open; it is given its host's arguments. In CourseFragment a
 * card's buttons fetch and buy the course, open its installments or show its test series (CourseClickListener2).
 */
public class AllCoursesFragment extends CoursesFragment {
    public final List<CourseModel> courses = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler.setAdapter(new CardAdapter());
        viewModel.refresh(this);
    }

    @Override
    public void showCourses(List<CourseModel> courseModelList) {
        courses.clear();
        courses.addAll(courseModelList);
        super.showCourses(courseModelList);
    }

    /** One card a course; its buttons show only in CourseFragment. */
    public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_card, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CourseModel course = courses.get(position);
            View card = holder.itemView;
            ((TextView) card.findViewById(R.id.course_name)).setText(course.getCourseName());
            boolean inCourseFragment = getParentFragment() instanceof CourseFragment;
            card.findViewById(R.id.course_card_actions).setVisibility(inCourseFragment ? View.VISIBLE : View.GONE);
            if (inCourseFragment) {
                CourseFragment host = (CourseFragment) getParentFragment();
                card.findViewById(R.id.course_installments).setOnClickListener(new CourseClickListener2(host, course, 0));
                card.findViewById(R.id.course_test_series).setOnClickListener(new CourseClickListener2(host, course, 1));
                card.findViewById(R.id.course_buy).setOnClickListener(new CourseClickListener2(host, course, 2));
            }
        }

        @Override
        public int getItemCount() {
            return courses.size();
        }
    }
}
