package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.msstudy.guru.R;
import com.tornevo.core.model.CourseModel;

import app.callbacks.CourseViewModel;
import app.course.ui.RazorpayCheckoutListener;

/**
 * The unpaid YouTube live-class course (the course last opened, in CourseExploreActivity): its buy button opens
 * Razorpay checkout for courseModel.
 */
public class FragmentLiveClassYoutubeUnpaid extends Fragment {
    public CourseModel courseModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        courseModel = new ViewModelProvider(requireActivity()).get(CourseViewModel.class).getCourseModel();
        Button buy = new Button(requireContext());
        buy.setText(R.string.buy_course);
        // No course opened yet: nothing to buy.
        if (courseModel == null) return buy;
        buy.setText(getString(R.string.buy_course) + ": " + courseModel.getCourseName());
        buy.setOnClickListener(new RazorpayCheckoutListener(this));
        return buy;
    }
}
