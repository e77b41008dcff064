/*
 * Passes a tapped payment button's course and code unchanged to the purchase adapter's listener.
 */
package app.ui.adapters;

import android.view.View;

import com.tornevo.core.model.PurchasedCourseModel;

/** A course row's payment buttons: 0 EMI, 1 extend the validity. */
public final class CoursePurchaseClickListener implements View.OnClickListener {
    public final PurchaseAdapter adapter;
    public final PurchasedCourseModel course;
    public final int code;

    public CoursePurchaseClickListener(PurchaseAdapter adapter, PurchasedCourseModel course, int code) {
        this.adapter = adapter;
        this.course = course;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // The listener is read through the adapter on each click, and what the code means is left
        // to buyCourse.
        adapter.listener.buyCourse(course, code);
    }
}
