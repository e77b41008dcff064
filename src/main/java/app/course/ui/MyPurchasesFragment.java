package app.course.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.model.MyPurchaseModel;
import com.tornevo.core.model.PurchasedCourseModel;

import api.ApiClient;
import app.callbacks.StudyMaterialViewModel;
import app.databinding.FragmentMyPurchasesBinding;
import app.ui.adapters.PurchaseAdapter;
import app.ui.callback.CourseActionListener;
import app.ui.callback.LiveClassCallback;

/**
 * The signed-in user's purchases (the "Courses" tab of the purchases screen), with each row's actions;
 * MyPurchasesCallback fills the list.
 */
public class MyPurchasesFragment extends BaseFragment implements CourseActionListener, LiveClassCallback {
    public FragmentMyPurchasesBinding binding;
    public PurchaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyPurchasesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new PurchaseAdapter(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        ApiClient.getInstance().getApi().getMyPurchases(loginManager.getUserId()).enqueue(new MyPurchasesCallback(this));
    }

    /** The session has expired: sign out. */
    public void handleSessionTimeout() {
        logout();
    }

    @Override
    public void openLink(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void openTestSeries(MyPurchaseModel purchase) {
        // the purchases screen's "Test Series" tab
        if (getParentFragment() != null && getParentFragment().getView() != null) {
            ViewPager pager = getParentFragment().getView().findViewById(com.msstudy.guru.R.id.purchase_pager);
            if (pager != null) pager.setCurrentItem(1);
        }
    }

    @Override
    public void buyCourse(PurchasedCourseModel course, int code) {
        int price = code == 1 ? Integer.parseInt(course.getExtendedValidityPrice()) : 0;
        new ViewModelProvider(this).get(StudyMaterialViewModel.class).makePayment(this, price,
                Integer.parseInt(course.getId()), "1", course.getTitle(), code == 1 ? 0 : 1);
    }

    @Override
    public void onLiveClassSelected(int price, String title) {
    }

    @Override
    public void showLiveClassMessage(String message) {
        showToast(message);
    }

    @Override
    public void onLiveClassUpdated(int a, int b, String c, String d) {
    }

    @Override
    public void onLiveClassScheduled(int a, int b, String c, String d, int e) {
    }
}
