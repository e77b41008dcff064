/*
 * Binds the views of the fragment_custom_doubts layout to public final fields, so callers reach
 * them without repeated id lookups. inflate turns the layout resource into a view tree, optionally
 * attaches it to a parent, and passes the root to bind. bind resolves every child id once and
 * feeds the results to the constructor. The LinearLayout root stays private behind getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;

/** View binding of res/layout/fragment_custom_doubts.xml. */
public final class FragmentCustomDoubtsBinding implements ViewBinding {
    /**
     * Returned by getRoot. Because bind casts the incoming view to LinearLayout, inflating a
     * layout with a different root type fails with ClassCastException before any field is set.
     */
    private final LinearLayout rootView;
    public final EditText askQuestion;
    public final RecyclerView doubtRecycler;
    public final TextView doubtsHeading;
    public final RecyclerView examFilterRecycler;
    public final TextView examLabel;
    public final LinearLayout examLayout;
    public final Spinner examSpinner;
    public final LinearLayout filterByExam;
    public final RelativeLayout noDataLayout;
    public final ImageView noLiveCourseImage;
    public final Button postDoubt;
    public final LinearLayout questionLayout;
    public final TextView teacherLabel;
    public final LinearLayout teacherLayout;
    public final Spinner teacherSpinner;
    public final ImageView uploadImage;
    public final ImageView uploadedImage;

    /**
     * Assigns the arguments unchanged and validates none of them, so fields can be null when built
     * from bind over a layout that lacks some ids.
     */
    public FragmentCustomDoubtsBinding(LinearLayout rootView, EditText askQuestion, RecyclerView doubtRecycler, TextView doubtsHeading, RecyclerView examFilterRecycler, TextView examLabel, LinearLayout examLayout, Spinner examSpinner, LinearLayout filterByExam, RelativeLayout noDataLayout, ImageView noLiveCourseImage, Button postDoubt, LinearLayout questionLayout, TextView teacherLabel, LinearLayout teacherLayout, Spinner teacherSpinner, ImageView uploadImage, ImageView uploadedImage) {
        this.rootView = rootView;
        this.askQuestion = askQuestion;
        this.doubtRecycler = doubtRecycler;
        this.doubtsHeading = doubtsHeading;
        this.examFilterRecycler = examFilterRecycler;
        this.examLabel = examLabel;
        this.examLayout = examLayout;
        this.examSpinner = examSpinner;
        this.filterByExam = filterByExam;
        this.noDataLayout = noDataLayout;
        this.noLiveCourseImage = noLiveCourseImage;
        this.postDoubt = postDoubt;
        this.questionLayout = questionLayout;
        this.teacherLabel = teacherLabel;
        this.teacherLayout = teacherLayout;
        this.teacherSpinner = teacherSpinner;
        this.uploadImage = uploadImage;
        this.uploadedImage = uploadedImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCustomDoubtsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed to the inflater as false regardless of the argument, so the
        // call returns the new root rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.fragment_custom_doubts, parent, false);
        // Attaches only on request. A null parent is fine when attachToParent is false, but throws
        // a NullPointerException when it is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentCustomDoubtsBinding bind(View rootView) {
        // Lookups pass straight into the constructor unchecked; a missing id yields a null field,
        // and a view whose class differs from the parameter type throws ClassCastException here.
        return new FragmentCustomDoubtsBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.ask_question),
                ViewBindings.findChildViewById(rootView, R.id.doubt_recycler),
                ViewBindings.findChildViewById(rootView, R.id.doubts_heading),
                ViewBindings.findChildViewById(rootView, R.id.exam_filter_recycler),
                ViewBindings.findChildViewById(rootView, R.id.exam_label),
                ViewBindings.findChildViewById(rootView, R.id.exam_layout),
                ViewBindings.findChildViewById(rootView, R.id.exam_spinner),
                ViewBindings.findChildViewById(rootView, R.id.filter_by_exam),
                ViewBindings.findChildViewById(rootView, R.id.no_data_layout),
                ViewBindings.findChildViewById(rootView, R.id.no_live_course_image),
                ViewBindings.findChildViewById(rootView, R.id.post_doubt),
                ViewBindings.findChildViewById(rootView, R.id.question_layout),
                ViewBindings.findChildViewById(rootView, R.id.teacher_label),
                ViewBindings.findChildViewById(rootView, R.id.teacher_layout),
                ViewBindings.findChildViewById(rootView, R.id.teacher_spinner),
                ViewBindings.findChildViewById(rootView, R.id.upload_image),
                ViewBindings.findChildViewById(rootView, R.id.uploaded_image));
    }
}
