package app.course.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.razorpay.Checkout;
import com.msstudy.guru.R;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.MyPurchaseModel;
import com.tornevo.core.model.PurchasedCourseModel;

import org.json.JSONObject;

import java.util.List;

import api.ApiClient;
import app.callbacks.CourseViewModel;
import app.callbacks.LiveClassOrderCallback;
import app.callbacks.PaymentRepository;
import app.callbacks.StudyMaterialViewModel;
import app.databinding.FragmentMyPurchasesBinding;
import app.ui.adapters.PurchaseAdapter;
import app.ui.callback.CourseActionListener;
import app.ui.callback.CourseListCallback;
import app.ui.callback.LiveClassCallback;

/**
 * The user's courses: the signed-in user's purchases (the "Courses" tab of the purchases screen, the "My Courses"
 * tab of the course home), with each row's actions; MyPurchasesCallback fills the list. Pulled to refresh through
 * RefreshDispatcher (mode 0 with the "filter" argument, else 1), after which the purchases load again.
 */
public class CoursesFragment extends BaseFragment implements CourseListCallback, CourseActionListener, LiveClassCallback {
    public FragmentMyPurchasesBinding binding;
    public PurchaseAdapter adapter;
    public CourseViewModel viewModel;
    public String filter;
    public CourseListCallback callback = this;
    public SwipeRefreshLayout swipeRefresh;
    /** The course whose EMI or extension is being paid. */
    public PurchasedCourseModel payingCourse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyPurchasesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        filter = getArguments() == null ? null : getArguments().getString("filter");
        adapter = new PurchaseAdapter(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(new RefreshDispatcher(this, filter != null ? 0 : 1));
        loadPurchases();
    }

    public void loadPurchases() {
        ApiClient.getInstance().getApi().getMyPurchases(loginManager.getUserId()).enqueue(new MyPurchasesCallback(this));
    }

    /** The session has expired: sign out. */
    public void handleSessionTimeout() {
        logout();
    }

    @Override
    public void showCourse(CourseModel courseModel) {
    }

    /** The refreshed courses come through showFilteredCourses too, which loads the purchases again. */
    @Override
    public void showCourses(List<CourseModel> courseModelList) {
    }

    @Override
    public void showFilteredCourses(List<CourseModel> courseModelList) {
        onCourseListRefresh();
    }

    @Override
    public void onCoursesCleared() {
    }

    @Override
    public void onCourseListRefresh() {
        swipeRefresh.setRefreshing(false);
        loadPurchases();
    }

    @Override
    public void openLink(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void openTestSeries(MyPurchaseModel purchase) {
        // the purchases screen's "Test Series" tab
        if (getParentFragment() != null && getParentFragment().getView() != null) {
            ViewPager pager = getParentFragment().getView().findViewById(R.id.purchase_pager);
            if (pager != null) pager.setCurrentItem(1);
        }
    }

    /** EMI (0) or the extended validity (1): the purchase starts, then onLiveClassSelected orders it. */
    @Override
    public void buyCourse(PurchasedCourseModel course, int code) {
        payingCourse = course;
        int price = code == 1 ? Integer.parseInt(course.getExtendedValidityPrice()) : 0;
        new ViewModelProvider(this).get(StudyMaterialViewModel.class).makePayment(this, price,
                Integer.parseInt(course.getId()), "1", course.getTitle(), 1);
    }

    /** The purchase started: the server creates the order, which LiveClassOrderCallback hands to checkout. */
    @Override
    public void onLiveClassSelected(int price, String title) {
        PaymentRepository repository = new ViewModelProvider(this).get(PaymentRepository.class);
        int id = Integer.parseInt(payingCourse.getId());
        repository.apiService.createLiveClassOrder(repository.userSession.getUserId(), id, -1,
                repository.getSavedDiscount() != null ? repository.getSavedDiscount().getCouponCode() : "", "1", "1", "1", "-1")
                .enqueue(new LiveClassOrderCallback(repository, this, id, -1, payingCourse.getId(), String.valueOf(price)));
    }

    @Override
    public void showLiveClassMessage(String message) {
        showToast(message);
    }

    /** The order exists: Razorpay checkout; the purchase is recorded only on a reported payment. */
    @Override
    public void onLiveClassUpdated(int courseId, int planId, String itemId, String amount) {
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", payingCourse.getTitle());
            options.put("order_id", app.util.AppUtils.getDefaultPrefs(requireContext()).getString("RAZORPAY_ORDER_ID", ""));
            options.put("currency", "INR");
            options.put("amount", Integer.parseInt(amount) * 100);
            new Checkout().open(requireActivity(), options);
        } catch (Exception e) {
                        showToast(getString(R.string.error_payment_init));
        }
    }

    @Override
    public void onLiveClassScheduled(int a, int b, String c, String d, int e) {
    }
}
