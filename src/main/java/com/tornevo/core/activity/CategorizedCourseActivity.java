/*
 * Lists courses from the CourseViewModel and turns the adapter's actions into navigation or
 * purchases. The adapter starts with whatever courses the model already holds, and the LiveData
 * observer replaces its list on every later load. Buying commits the chosen plan id to preferences
 * before the course is opened through the view model. A free course is instead recorded directly
 * through the purchase API, with the result shown as a toast.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.msstudy.guru.R;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CoursePricingPlansModel;
import com.tornevo.core.model.PaymentResponse;

import app.callbacks.CourseViewModel;
import app.ui.adapters.CourseAdapter;
import app.ui.adapters.PricingPlanAdapter;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The categorized course list the home menu opens (title from the "title" extra): the cached courses,
 * with buy, plans, details and free-enrol actions (app.ui.adapters.CourseClickListener).
 */
public class CategorizedCourseActivity extends BaseActivity implements CourseAdapter.CourseActionListener, PricingPlanAdapter.PlanSelectListener {
    /**
     * Not created here: whatever shows the plan sheet must set it before a plan is picked, because
     * onPricingPlanSelected dismisses it.
     */
    public BottomSheetDialog bottomSheetDialog;
    public CourseViewModel courseViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : "Courses by category");
        setContentView(R.layout.activity_categorized_course);
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        RecyclerView list = findViewById(R.id.categorized_course_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        CourseAdapter adapter = new CourseAdapter(this, courseViewModel.getCourses(), this);
        list.setAdapter(adapter);
        // Opened cold nothing is cached yet: the list follows the courses once they have loaded.
        courseViewModel.coursesLiveData.observe(this, courses -> {
            // Clearing before adding makes each emission a full replacement, so a reload does not
            // duplicate rows.
            adapter.courses.clear();
            adapter.courses.addAll(courses);
            adapter.notifyDataSetChanged();
        });
        courseViewModel.loadCourses();
    }

    /** A course page such as "View Demo" (type 1) of course {@code id}. */
    public void openPage(String title, int type, int id, boolean fullScreen) {
        startActivity(new Intent(this, FreeClassActivity.class).putExtra("title", title).putExtra("type", type)
                .putExtra("id", id).putExtra("fullScreen", fullScreen));
    }

    public void openCourseDetails(CourseModel course, String courseId, String testSeriesId, String isPaid) {
        courseViewModel.openCourse(course);
    }

    public void openMyCourses() {
        startActivity(new Intent(this, CourseActivity.class).putExtra("title", getString(R.string.my_courses)));
    }

    /** Starts buying the course with a plan ("-1" = none): the plan is kept and the course page takes the payment. */
    public void showPricingPlans(CourseModel course, String planId) {
        // commit writes synchronously, so the plan id is stored before openCourseDetails runs.
        courseViewModel.editor.putString("COURSE_SELECTED_PRICE_PLAN_ID", planId).commit();
        openCourseDetails(course, course.getId(), course.getTest_series_id(), course.getIsPaid());
    }

    @Override
    public void onPricingPlanSelected(CourseModel course, CoursePricingPlansModel plan) {
        // The plan sheet closes first; the purchase then continues as a plain buy does, but with
        // the plan's id.
        bottomSheetDialog.dismiss();
        showPricingPlans(course, plan.getId());
    }

    @Override
    public void onPurchaseStarted(String courseId) {
        // The course is found by matching ids in the cached list; an id not in the list starts
        // nothing.
        for (CourseModel course : courseViewModel.getCourses()) {
            if (course.getId().equals(courseId)) showPricingPlans(course, "-1");
        }
    }

    /** Enrols the user in a free course (a purchase without payment). */
    @Override
    public void onFreeCourseSelected(CourseModel course) {
        // Enrolment is a single savePurchase call with the user id parsed to int and fixed
        // free-payment fields, enqueued so the reply arrives asynchronously.
        courseViewModel.api.savePurchase(Integer.parseInt(courseViewModel.userSession.getUserId()), -1, "Free", 1, course.getId(), "course", "0", "-1")
                .enqueue(new Callback<PaymentResponse>() {
                    @Override
                    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                        // A successful HTTP reply shows the server's own message; any other status
                        // shows the HTTP reason phrase.
                        Toast.makeText(CategorizedCourseActivity.this, response.isSuccessful() ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<PaymentResponse> call, Throwable t) {
                        // Network or conversion failures end here with the generic server error.
                        Toast.makeText(CategorizedCourseActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
