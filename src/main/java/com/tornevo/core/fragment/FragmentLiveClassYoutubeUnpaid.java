package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

import com.tornevo.core.model.CourseModel;

/** The unpaid YouTube live-class course: its buy button opens Razorpay checkout for courseModel. */
public class FragmentLiveClassYoutubeUnpaid extends Fragment {
    public CourseModel courseModel;
}
