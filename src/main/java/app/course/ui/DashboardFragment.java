package app.course.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.HomeViewModel;
import app.ui.callback.ActionCallback;

/** The dashboard's banners; pull to refresh reloads them (DispatchClickListener action 1). Its screen is not in the first commit. */
public class DashboardFragment extends BaseFragment implements ActionCallback {
    public static final int DEFAULT_VALUE = 0;
    public HomeViewModel homeViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
    }

    public void loadDashboard() {
        homeViewModel.getSliderData(this, false);
    }

    @Override
    public void onStateChanged() {
    }
}
