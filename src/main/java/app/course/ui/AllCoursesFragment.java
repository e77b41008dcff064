/*
 * Shows courses as cards in a list under a pull to refresh, loading them from CourseViewModel when
 * the view is created and again on each pull. Without a "category" argument the view model's
 * current course list is shown at once, then refreshed; with one, only the filtered request runs.
 * Results replace the backing courses list that the card adapter reads. Cards get action buttons
 * only when the parent fragment is a CourseFragment, each wired to CourseClickListener2 with its
 * own action code.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.msstudy.guru.R;
import com.tornevo.core.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.CourseViewModel;
import app.ui.callback.CourseListCallback;

/**
 * The all-courses tab: the courses as cards, loaded on open; it is given its host's arguments, and with a "category"
 * (a home row's "View all") only that category's courses. In CourseFragment a
 * card's buttons fetch and buy the course, open its installments or show its test series (CourseClickListener2).
 */
public class AllCoursesFragment extends BaseFragment implements CourseListCallback {
    /**
     * The adapter reads this list directly, so it is cleared and refilled in place rather than
     * reassigned.
     */
    public final List<CourseModel> courses = new ArrayList<>();
    public CourseViewModel viewModel;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recycler;
    public String category;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_courses, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the view model and its data survive a configuration change
        // but are not shared with other screens.
        viewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must be set before showCourses runs, because showCourses calls
        // notifyDataSetChanged on it.
        recycler.setAdapter(new CardAdapter());
        // A missing arguments bundle and a bundle without "category" both leave category null,
        // which selects the unfiltered path.
        category = getArguments() == null ? null : getArguments().getString("category");
        swipeRefresh.setOnRefreshListener(this::load);
        // Shows whatever the view model already holds before the network reply arrives; a filtered
        // screen skips this so unfiltered courses never flash in it.
        if (category == null) showCourses(viewModel.getCourses());
        load();
    }

    public void load() {
        // The unfiltered reply is expected through showCourses and the filtered one through
        // showFilteredCourses, which ends in the same place.
        if (category == null) viewModel.refresh(this);
        else viewModel.refreshWithFilter(category, this);
    }

    @Override
    public void showCourse(CourseModel courseModel) {
    }

    @Override
    public void showCourses(List<CourseModel> courseModelList) {
        // Stops the spinner of both a pull and the first load whenever a list arrives.
        swipeRefresh.setRefreshing(false);
        courses.clear();
        courses.addAll(courseModelList);
        recycler.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showFilteredCourses(List<CourseModel> courseModelList) {
        showCourses(courseModelList);
    }

    @Override
    public void onCoursesCleared() {
    }

    @Override
    public void onCourseListRefresh() {
        // Only stops the spinner; the list shown stays as it was.
        swipeRefresh.setRefreshing(false);
    }

    /** One card a course; its buttons show only in CourseFragment. */
    public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
            // hold the inflated card.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_card, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CourseModel course = courses.get(position);
            View card = holder.itemView;
            ((TextView) card.findViewById(R.id.course_name)).setText(course.getCourseName());
            // Decided on every bind, so the same adapter works both inside a CourseFragment and on
            // its own.
            boolean inCourseFragment = getParentFragment() instanceof CourseFragment;
            // Visibility is set in both directions on each bind because card views are recycled
            // from other positions.
            card.findViewById(R.id.course_card_actions).setVisibility(inCourseFragment ? View.VISIBLE : View.GONE);
            if (inCourseFragment) {
                CourseFragment host = (CourseFragment) getParentFragment();
                // the detail page's rule: no installment plan when the amount is empty, "-1" or "0"
                String installment = course.getInstallmentAmount();
                card.findViewById(R.id.course_installments).setVisibility(app.util.AppUtils.isNullOrEmptyText(installment) || "-1".equals(installment) || "0".equals(installment) ? View.GONE : View.VISIBLE);
                // Action codes 0, 1 and 2 tell CourseClickListener2 which button was pressed:
                // installments, test series and buy.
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
