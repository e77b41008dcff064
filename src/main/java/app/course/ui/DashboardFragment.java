/*
 * Loads the dashboard's slider banners through HomeViewModel and shows them in a RefreshList built
 * in code. The view model is created in onCreate, so it outlives each view. onCreateView makes a
 * new list and starts the load. The view model's onStateChanged callback then pushes its current
 * slider list into that list.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.HomeViewModel;
import app.ui.callback.ActionCallback;

/** The dashboard's banners; pull to refresh reloads them (DispatchClickListener action 1). Its screen is the plain list of them, loaded on open. */
public class DashboardFragment extends BaseFragment implements ActionCallback {
    public HomeViewModel homeViewModel;
    RefreshList list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RefreshList(requireContext(), new DispatchClickListener(this));
        loadDashboard();
        return list.root;
    }

    public void loadDashboard() {
        homeViewModel.getSliderData(this, false);
    }

    @Override
    public void onStateChanged() {
        list.show(homeViewModel.getSliderList());
    }
}
