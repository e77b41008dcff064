/*
 * Inflates the page, hides the loading indicator and asks the API for the general profile of the
 * numeric user id. The reply goes to a GeneralCallback built with this fragment, whose binding and
 * isBlank fields are public.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import api.ApiClient;
import databinding.FragmentNoDataBinding;

/** The profile's "Security" page: its content shows unless the user's profile is blank. */
public class NoDataFragment extends BaseFragment {
    public FragmentNoDataBinding binding;
    public boolean isBlank;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNoDataBinding.inflate(inflater, container, false);
        hideLoading();
        ApiClient.getInstance().getApi().getGeneralProfile(Integer.parseInt(loginManager.getUserId())).enqueue(new GeneralCallback(this));
        return binding.getRoot();
    }
}
