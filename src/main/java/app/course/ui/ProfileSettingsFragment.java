package app.course.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import helpers.ToastUtils;
import api.ApiClient;

import com.tornevo.core.model.GeneralModel;
import com.tornevo.core.model.GeneralResponse;
import com.google.android.material.textfield.TextInputEditText;
import com.msstudy.guru.R;

import java.net.HttpURLConnection;
import java.util.List;

import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;
import databinding.FragmentCourseDetailBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileSettingsFragment extends BaseFragment {
    public Activity activity;

    public String userId;
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_VALUE = DEFAULT_INDEX;
    public FragmentCourseDetailBinding binding;
    public app.callbacks.HomeViewModel homeViewModel;

    public ProfileSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_general, null, false);
        int i2 = R.id.developer_access;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i2);
        if (textView != null) {
            i2 = R.id.disable_profile;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i2);
            if (textView2 != null) {
                i2 = R.id.email_layout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, i2);
                if (relativeLayout != null) {
                    i2 = R.id.formUser;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i2);
                    if (textView3 != null) {
                        i2 = R.id.formUser2;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, i2);
                        if (textView4 != null) {
                            i2 = R.id.formUser3;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, i2);
                            if (textView5 != null) {
                                i2 = R.id.formUser4;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, i2);
                                if (textView6 != null) {
                                    i2 = R.id.formUser5;
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, i2);
                                    if (textView7 != null) {
                                        i2 = R.id.general_email_id;
                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, i2);
                                        if (textView8 != null) {
                                            i2 = R.id.general_layout;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i2);
                                            if (linearLayout != null) {
                                                i2 = R.id.general_mobile_no;
                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, i2);
                                                if (textView9 != null) {
                                                    i2 = R.id.general_name;
                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, i2);
                                                    if (textView10 != null) {
                                                        i2 = R.id.general_no_internet;
                                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(inflate, i2);
                                                        if (relativeLayout2 != null) {
                                                            i2 = R.id.general_password;
                                                            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, i2);
                                                            if (textInputEditText != null) {
                                                                i2 = R.id.general_refresh;
                                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, i2);
                                                                if (swipeRefreshLayout != null) {
                                                                    i2 = R.id.general_save;
                                                                    Button button = (Button) ViewBindings.findChildViewById(inflate, i2);
                                                                    if (button != null) {
                                                                        i2 = R.id.general_user_name;
                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, i2);
                                                                        if (textView11 != null) {
                                                                            i2 = R.id.password_layout;
                                                                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(inflate, i2);
                                                                            if (relativeLayout3 != null) {
                                                                                i2 = R.id.updatePassword;
                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate, i2);
                                                                                if (textView12 != null) {
                                                                                    i2 = R.id.update_profile;
                                                                                    TextView textView13 = (TextView) ViewBindings.findChildViewById(inflate, i2);
                                                                                    if (textView13 != null) {
                                                                                        i2 = R.id.userIcon;
                                                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i2);
                                                                                        if (imageView != null) {
                                                                                            i2 = R.id.userIcon2;
                                                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, i2);
                                                                                            if (imageView2 != null) {
                                                                                                i2 = R.id.userIcon3;
                                                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, i2);
                                                                                                if (imageView3 != null) {
                                                                                                    i2 = R.id.userIcon4;
                                                                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, i2);
                                                                                                    if (imageView4 != null) {
                                                                                                        i2 = R.id.userIcon5;
                                                                                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, i2);
                                                                                                        if (imageView5 != null) {
                                                                                                            i2 = R.id.username_layout;
                                                                                                            RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(inflate, i2);
                                                                                                            if (relativeLayout4 != null) {
                                                                                                                binding = new databinding.FragmentCourseDetailBinding((RelativeLayout) inflate, textView, textView2, relativeLayout, textView3, textView4, textView5, textView6, textView7, textView8, linearLayout, textView9, textView10, relativeLayout2, textInputEditText, swipeRefreshLayout, button, textView11, relativeLayout3, textView12, textView13, imageView, imageView2, imageView3, imageView4, imageView5, relativeLayout4);
                                                                                                                return inflate;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        homeViewModel = new androidx.lifecycle.ViewModelProvider(this).get(app.callbacks.HomeViewModel.class);

        loadProfile();

        boolean b = false;

        try {
            b = this.getArguments().getBoolean("showPassword", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (b) {
            showSecurityFragment();
        }


        ((TextView) binding.updateProfile).setOnClickListener(new ProfileClickListener(this, 0));

        ((SwipeRefreshLayout) binding.generalRefresh).setOnRefreshListener(new app.listeners.DispatchRefreshListener(this));

        ((TextView) binding.updatePassword).setOnClickListener(new ProfileClickListener(this, 1));

        SpannableString content2 = new SpannableString("Update Password");
        content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
        ((TextView) binding.updatePassword).setText(content2);

        SpannableString content5 = new SpannableString(activity.getResources().getString(R.string.developer_access));
        content5.setSpan(new UnderlineSpan(), 0, content5.length(), 0);
        ((TextView) binding.developerAccess).setText(content5);

        SpannableString content22 = new SpannableString("Update Profile");
        content22.setSpan(new UnderlineSpan(), 0, content22.length(), 0);
        ((TextView) binding.updateProfile).setText(content22);

        SpannableString content3 = new SpannableString("Disable Account");
        content3.setSpan(new UnderlineSpan(), 0, content3.length(), 0);
        ((TextView) binding.disableProfile).setText(content3);

        ((TextView) binding.disableProfile).setOnClickListener(new ProfileClickListener(this, 2));

        if (!sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT",
                false)) {
            ((TextView) binding.developerAccess).setVisibility(View.GONE);
        } else {
            ((TextView) binding.developerAccess).setVisibility(View.VISIBLE);
        }

        ((TextView) binding.developerAccess).setOnClickListener(new ProfileClickListener(this, 3));

        ((RelativeLayout) binding.emailLayout).setVisibility(View.GONE);

        ((RelativeLayout) binding.passwordLayout).setVisibility(View.GONE);

        ((SwipeRefreshLayout) binding.generalRefresh).setRefreshing(isNetworkAvailable());

        ((Button) binding.generalSave).setOnClickListener(new ProfileClickListener(this, 4));


    }


    public final Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    public final void loadProfile() {
        if (!isNetworkAvailable()) {
            ((SwipeRefreshLayout) binding.generalRefresh).setRefreshing(false);
            ((LinearLayout) binding.generalLayout).setVisibility(View.GONE);
            ((RelativeLayout) binding.generalNoInternet).setVisibility(View.VISIBLE);
            ((Button) binding.generalSave).setVisibility(View.GONE);
            return;
        }
        ApiClient.getInstance().getApi().getGeneralProfile(Integer.parseInt(loginManager.getUserId())).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                        List list2 = response.body().getData();

                        ((TextView) binding.generalName).setText(((GeneralModel) list2.get(DEFAULT_INDEX)).getName());

                        ((TextView) binding.generalMobileNo).setText(((GeneralModel) list2.get(DEFAULT_INDEX)).getPhone());

                        ((TextView) binding.generalEmailId).setText(((GeneralModel) list2.get(DEFAULT_INDEX)).getEmail());


                        ((TextView) binding.generalUserName).setText(((GeneralModel) list2.get(DEFAULT_INDEX)).getUsername());

                        ((TextInputEditText) binding.generalPassword).setText(((GeneralModel) list2.get(DEFAULT_INDEX)).getPassword());

                        if (((GeneralModel) list2.get(DEFAULT_INDEX)).getPassword().isEmpty()) {
                            ((TextView) binding.updatePassword).setVisibility(View.GONE);
                        } else {

                            ((TextView) binding.updatePassword).setVisibility(View.VISIBLE);

                        }

                        userId = ((GeneralModel) list2.get(DEFAULT_INDEX)).getId();

                        ((LinearLayout) binding.generalLayout).setVisibility(View.VISIBLE);
                        ((RelativeLayout) binding.generalNoInternet).setVisibility(View.GONE);
                        ((Button) binding.generalSave).setVisibility(View.VISIBLE);

                        // Refresh the greeting on the home screen
                        HomeFragment.RefreshCallback listener = HomeFragment.refreshCallback;
                        if (listener != null) {
                            HomeFragment homeFragment = ((HomeListener) listener).homeFragment;
                            if (homeFragment.userPrefs.getName() != null && !homeFragment.userPrefs.getName().isEmpty()
                                    && homeFragment.userPrefs.getName().length() > 0) {
                                homeFragment.greetingText.setText(String.format("%s %s!",
                                        homeFragment.activity.getString(R.string.hello_),
                                        AppUtils.capitalize(homeFragment.userPrefs.getName())));
                            } else {
                                homeFragment.greetingText.setText(homeFragment.activity.getString(R.string.hello_blank));
                            }
                        }


                    }
                } else if (HttpURLConnection.HTTP_UNAUTHORIZED == response.code()) {
                    ToastUtils.showToast(activity, R.string.session_timeout, activity, Toast.LENGTH_SHORT);
                    logout();
                } else {
                    ((LinearLayout) binding.generalLayout).setVisibility(View.GONE);
                    ((RelativeLayout) binding.generalNoInternet).setVisibility(View.VISIBLE);

                }

                ((SwipeRefreshLayout) binding.generalRefresh).setRefreshing(false);

            }

            @Override
            public void onFailure(final Call<GeneralResponse> call, final Throwable t) {
                ((SwipeRefreshLayout) binding.generalRefresh).setRefreshing(false);
                ((LinearLayout) binding.generalLayout).setVisibility(View.GONE);
                ((RelativeLayout) binding.generalNoInternet).setVisibility(View.VISIBLE);
                ((Button) binding.generalSave).setVisibility(View.GONE);
            }
        });
    }

    public final void showSecurityFragment() {

        androidx.fragment.app.FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = supportFragmentManager.beginTransaction();
        ft.addToBackStack("Security");
        NoDataFragment profilesecurity = new NoDataFragment();
        ft.replace(R.id.setting_fragment_container, profilesecurity, null);
        ft.commit();


    }


}
