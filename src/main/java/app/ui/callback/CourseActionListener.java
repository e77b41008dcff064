package app.ui.callback;

import com.tornevo.core.model.MyPurchaseModel;
import com.tornevo.core.model.PurchasedCourseModel;

/** The actions of a row of the purchases list. */
public interface CourseActionListener {
    /** Opens a link of the purchase: invoice, PDF, download. */
    void openLink(String url);

    /** The purchased test series. */
    void openTestSeries(MyPurchaseModel purchase);

    /** Pays for the course again: code 0 an EMI instalment, 1 the extended validity. */
    void buyCourse(PurchasedCourseModel course, int code);
}
