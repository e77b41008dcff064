package app.ui.callback;

import android.app.Activity;

/** Hears that the server created the Razorpay order of a course, so checkout can open. */
public interface CoursePaymentListener {
    void onCourseOrderCreated(int courseId, int itemType, String itemId, String amount, Activity activity);
}
