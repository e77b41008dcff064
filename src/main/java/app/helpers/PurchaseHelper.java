package app.helpers;

import com.tornevo.core.model.PurchaseType;

import app.course.ui.VideoCourseDetailFragment;
import app.ui.callback.LoadingCallback;

/** Free enrolment: records the purchase of a free course on the server at no price. */
public class PurchaseHelper {
    public void requestPurchase(VideoCourseDetailFragment fragment, String courseId) {
        fragment.paymentRepository.purchaseCourse((LoadingCallback) fragment.requireActivity(),
                fragment.courseModel.getCourseName(), PurchaseType.Course.getKey(), courseId, 0, 0);
    }
}
