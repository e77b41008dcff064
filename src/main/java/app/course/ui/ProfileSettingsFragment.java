/*
 * Shows and refreshes the signed-in user's general profile (name, phone, email, username,
 * password) fetched from the API, and wires the screen's links to ProfileClickListener with
 * distinct action codes. onCreateView binds every required child view into binding, and
 * onViewCreated attaches listeners and starts loadProfile. The Retrofit callback then fills the
 * views, records userId and updates the home screen greeting through HomeFragment's static
 * callback. Network state decides whether the profile panel or the no-internet panel is visible,
 * and each completed request clears the swipe-refresh spinner.
 */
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
    /**
     * Host activity captured in onViewCreated; the API callback uses it for the session-timeout
     * toast, so it must be set before loadProfile runs.
     */
    public Activity activity;

    /**
     * Id of the first profile record from the latest successful load; it stays null until a
     * response with data arrives.
     */
    public String userId;
    /**
     * Index of the only profile record read from the response list; DEFAULT_VALUE holds the same
     * value.
     */
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_VALUE = DEFAULT_INDEX;
    /**
     * Assigned only in onCreateView once every required view has been found; every other method
     * dereferences it, so they all assume the view has been created.
     */
    public FragmentCourseDetailBinding binding;
    public app.callbacks.HomeViewModel homeViewModel;

    public ProfileSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the root is later cast to RelativeLayout for
        // the binding, so the layout's root must be that type.
        View view = inflater.inflate(R.layout.fragment_general, null, false);
        // missingId always holds the id currently being looked up, so a failed lookup falls
        // through the nesting to the exception below carrying that id.
        int missingId = R.id.developer_access;
        TextView developerAccess = (TextView) ViewBindings.findChildViewById(view, missingId);
        if (developerAccess != null) {
            missingId = R.id.disable_profile;
            TextView disableProfile = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (disableProfile != null) {
                missingId = R.id.email_layout;
                RelativeLayout emailLayout = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
                if (emailLayout != null) {
                    missingId = R.id.formUser;
                    TextView formUser = (TextView) ViewBindings.findChildViewById(view, missingId);
                    if (formUser != null) {
                        missingId = R.id.formUser2;
                        TextView formUser2 = (TextView) ViewBindings.findChildViewById(view, missingId);
                        if (formUser2 != null) {
                            missingId = R.id.formUser3;
                            TextView formUser3 = (TextView) ViewBindings.findChildViewById(view, missingId);
                            if (formUser3 != null) {
                                missingId = R.id.formUser4;
                                TextView formUser4 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                if (formUser4 != null) {
                                    missingId = R.id.formUser5;
                                    TextView formUser5 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                    if (formUser5 != null) {
                                        missingId = R.id.general_email_id;
                                        TextView generalEmailId = (TextView) ViewBindings.findChildViewById(view, missingId);
                                        if (generalEmailId != null) {
                                            missingId = R.id.general_layout;
                                            LinearLayout generalLayout = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
                                            if (generalLayout != null) {
                                                missingId = R.id.general_mobile_no;
                                                TextView generalMobileNo = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                if (generalMobileNo != null) {
                                                    missingId = R.id.general_name;
                                                    TextView generalName = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                    if (generalName != null) {
                                                        missingId = R.id.general_no_internet;
                                                        RelativeLayout generalNoInternet = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
                                                        if (generalNoInternet != null) {
                                                            missingId = R.id.general_password;
                                                            TextInputEditText generalPassword = (TextInputEditText) ViewBindings.findChildViewById(view, missingId);
                                                            if (generalPassword != null) {
                                                                missingId = R.id.general_refresh;
                                                                SwipeRefreshLayout generalRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, missingId);
                                                                if (generalRefresh != null) {
                                                                    missingId = R.id.general_save;
                                                                    Button generalSave = (Button) ViewBindings.findChildViewById(view, missingId);
                                                                    if (generalSave != null) {
                                                                        missingId = R.id.general_user_name;
                                                                        TextView generalUserName = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                                        if (generalUserName != null) {
                                                                            missingId = R.id.password_layout;
                                                                            RelativeLayout passwordLayout = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
                                                                            if (passwordLayout != null) {
                                                                                missingId = R.id.updatePassword;
                                                                                TextView updatePassword = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                                                if (updatePassword != null) {
                                                                                    missingId = R.id.update_profile;
                                                                                    TextView updateProfile = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                                                    if (updateProfile != null) {
                                                                                        missingId = R.id.userIcon;
                                                                                        ImageView userIcon = (ImageView) ViewBindings.findChildViewById(view, missingId);
                                                                                        if (userIcon != null) {
                                                                                            missingId = R.id.userIcon2;
                                                                                            ImageView userIcon2 = (ImageView) ViewBindings.findChildViewById(view, missingId);
                                                                                            if (userIcon2 != null) {
                                                                                                missingId = R.id.userIcon3;
                                                                                                ImageView userIcon3 = (ImageView) ViewBindings.findChildViewById(view, missingId);
                                                                                                if (userIcon3 != null) {
                                                                                                    missingId = R.id.userIcon4;
                                                                                                    ImageView userIcon4 = (ImageView) ViewBindings.findChildViewById(view, missingId);
                                                                                                    if (userIcon4 != null) {
                                                                                                        missingId = R.id.userIcon5;
                                                                                                        ImageView userIcon5 = (ImageView) ViewBindings.findChildViewById(view, missingId);
                                                                                                        if (userIcon5 != null) {
                                                                                                            missingId = R.id.username_layout;
                                                                                                            RelativeLayout usernameLayout = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
                                                                                                            if (usernameLayout != null) {
                                                                                                                // Reached only when all 26 lookups returned a view;
                                                                                                                // only then does the method return the inflated
                                                                                                                // root.
                                                                                                                binding = new databinding.FragmentCourseDetailBinding((RelativeLayout) view, developerAccess, disableProfile, emailLayout, formUser, formUser2, formUser3, formUser4, formUser5, generalEmailId, generalLayout, generalMobileNo, generalName, generalNoInternet, generalPassword, generalRefresh, generalSave, generalUserName, passwordLayout, updatePassword, updateProfile, userIcon, userIcon2, userIcon3, userIcon4, userIcon5, usernameLayout);
                                                                                                                return view;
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
        // Any absent view ends creation with an exception naming its resource. For example, a
        // layout lacking general_save fails with that name after the first fifteen lookups
        // succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before loadProfile so that the 401 branch in its callback has an activity for the
        // toast.
        activity = getActivity();
        homeViewModel = new androidx.lifecycle.ViewModelProvider(this).get(app.callbacks.HomeViewModel.class);

        // Loading starts before the listeners are attached. The Retrofit callback runs on the main
        // thread only after this method has returned, so the views it touches are already
        // configured.
        loadProfile();

        boolean showPassword = false;

        // getArguments() is null when the fragment was created without a bundle; the resulting
        // exception is caught and the flag keeps its false default, so no security screen opens.
        try {
            showPassword = this.getArguments().getBoolean("showPassword", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With showPassword true, the security screen replaces the settings container right away,
        // and the rest of this setup still runs.
        if (showPassword) {
            showSecurityFragment();
        }


        // Each link gets its own listener code: 0 on updateProfile, 1 on updatePassword, 2 on
        // disableProfile, 3 on developerAccess and 4 on generalSave.
        binding.updateProfile.setOnClickListener(new ProfileClickListener(this, 0));

        // Pull-to-refresh is handed to DispatchRefreshListener together with this fragment.
        binding.generalRefresh.setOnRefreshListener(new app.listeners.DispatchRefreshListener(this));

        binding.updatePassword.setOnClickListener(new ProfileClickListener(this, 1));

        // Each label is a SpannableString with an UnderlineSpan from 0 to its length, so the whole
        // text is underlined. The developer label comes from a string resource; the other labels
        // are literal text.
        SpannableString passwordLabel = new SpannableString("Update Password");
        passwordLabel.setSpan(new UnderlineSpan(), 0, passwordLabel.length(), 0);
        binding.updatePassword.setText(passwordLabel);

        SpannableString developerLabel = new SpannableString(activity.getResources().getString(R.string.developer_access));
        developerLabel.setSpan(new UnderlineSpan(), 0, developerLabel.length(), 0);
        binding.developerAccess.setText(developerLabel);

        SpannableString profileLabel = new SpannableString("Update Profile");
        profileLabel.setSpan(new UnderlineSpan(), 0, profileLabel.length(), 0);
        binding.updateProfile.setText(profileLabel);

        SpannableString disableLabel = new SpannableString("Disable Account");
        disableLabel.setSpan(new UnderlineSpan(), 0, disableLabel.length(), 0);
        binding.disableProfile.setText(disableLabel);

        binding.disableProfile.setOnClickListener(new ProfileClickListener(this, 2));

        // The developer-access link is shown only when the ACTIVATE_SCREENSHOT preference is true;
        // a missing key counts as false and hides it. Its code-3 listener is attached either way,
        // but a GONE view receives no taps.
        if (!sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT",
                false)) {
            binding.developerAccess.setVisibility(View.GONE);
        } else {
            binding.developerAccess.setVisibility(View.VISIBLE);
        }

        binding.developerAccess.setOnClickListener(new ProfileClickListener(this, 3));

        // The email and password rows are hidden at setup; loadProfile fills text views inside
        // them but never changes these rows' visibility.
        binding.emailLayout.setVisibility(View.GONE);

        binding.passwordLayout.setVisibility(View.GONE);

        // Starts the spinner only when online. In that case loadProfile has already enqueued the
        // request, and its callback clears the spinner; offline, loadProfile already cleared it.
        binding.generalRefresh.setRefreshing(isNetworkAvailable());

        binding.generalSave.setOnClickListener(new ProfileClickListener(this, 4));


    }


    /**
     * Returns true only when the system reports an active network that is connected; no active
     * network gives false. The result is a boxed Boolean that callers unbox.
     */
    public final Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    public final void loadProfile() {
        // Offline: the profile panel and Save are hidden, the no-internet panel is shown, and no
        // request is sent.
        if (!isNetworkAvailable()) {
            binding.generalRefresh.setRefreshing(false);
            binding.generalLayout.setVisibility(View.GONE);
            binding.generalNoInternet.setVisibility(View.VISIBLE);
            binding.generalSave.setVisibility(View.GONE);
            return;
        }
        // The stored user id is parsed to an int, so it must be a decimal integer string;
        // otherwise parseInt throws before anything is enqueued.
        ApiClient.getInstance().getApi().getGeneralProfile(Integer.parseInt(loginManager.getUserId())).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {

                // A successful response with null or empty data leaves every view as it was; only
                // the spinner is cleared below.
                if (response.isSuccessful()) {
                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                        List<GeneralModel> profiles = response.body().getData();

                        // Only the first record (index 0) is displayed, even when the list holds
                        // several.
                        binding.generalName.setText(profiles.get(DEFAULT_INDEX).getName());

                        binding.generalMobileNo.setText(profiles.get(DEFAULT_INDEX).getPhone());

                        binding.generalEmailId.setText(profiles.get(DEFAULT_INDEX).getEmail());


                        binding.generalUserName.setText(profiles.get(DEFAULT_INDEX).getUsername());

                        binding.generalPassword.setText(profiles.get(DEFAULT_INDEX).getPassword());

                        // getPassword() is assumed non-null here. An empty password hides the
                        // Update Password link, and any other value shows it.
                        if (profiles.get(DEFAULT_INDEX).getPassword().isEmpty()) {
                            binding.updatePassword.setVisibility(View.GONE);
                        } else {

                            binding.updatePassword.setVisibility(View.VISIBLE);

                        }

                        // Overwritten on every successful load with the first record's id.
                        userId = profiles.get(DEFAULT_INDEX).getId();

                        // A successful load shows the profile panel and Save and hides the
                        // no-internet panel, undoing any earlier offline or failure state.
                        binding.generalLayout.setVisibility(View.VISIBLE);
                        binding.generalNoInternet.setVisibility(View.GONE);
                        binding.generalSave.setVisibility(View.VISIBLE);

                        // Refresh the greeting on the home screen
                        HomeFragment.RefreshCallback listener = HomeFragment.refreshCallback;
                        // refreshCallback is static and is null when nothing has set it. When set,
                        // it is cast to HomeListener to reach the HomeFragment, so any other
                        // implementation would fail the cast.
                        if (listener != null) {
                            HomeFragment homeFragment = ((HomeListener) listener).homeFragment;
                            // The greeting uses the name stored in the home fragment's userPrefs,
                            // not the name just loaded. A non-empty name is formatted with "%s
                            // %s!" as the hello_ text, a space, the capitalized name and an
                            // exclamation mark. A null or empty name falls back to hello_blank.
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
                    // HTTP 401 shows a session-timeout toast and runs logout from the base class;
                    // the profile views are left unchanged.
                    ToastUtils.showToast(activity, R.string.session_timeout, activity, Toast.LENGTH_SHORT);
                    logout();
                } else {
                    // Any other error status hides the profile panel and shows the no-internet
                    // panel; Save keeps whatever visibility it had.
                    binding.generalLayout.setVisibility(View.GONE);
                    binding.generalNoInternet.setVisibility(View.VISIBLE);

                }

                // Runs after every onResponse branch, so the spinner stops whatever the status.
                binding.generalRefresh.setRefreshing(false);

            }

            @Override
            public void onFailure(final Call<GeneralResponse> call, final Throwable t) {
                // A transport or conversion failure puts the screen into the same state as the
                // offline path at the top of loadProfile.
                binding.generalRefresh.setRefreshing(false);
                binding.generalLayout.setVisibility(View.GONE);
                binding.generalNoInternet.setVisibility(View.VISIBLE);
                binding.generalSave.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Replaces the content of the activity's setting_fragment_container with a NoDataFragment and
     * records the transaction on the back stack as "Security", so Back restores the previous
     * content. The host layout must contain that container id, and getActivity() must be non-null,
     * which holds while the fragment is attached.
     */
    public final void showSecurityFragment() {

        androidx.fragment.app.FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = supportFragmentManager.beginTransaction();
        ft.addToBackStack("Security");
        NoDataFragment securityFragment = new NoDataFragment();
        ft.replace(R.id.setting_fragment_container, securityFragment, null);
        // commit() is asynchronous, so the replacement takes effect when the fragment manager next
        // runs its pending transactions.
        ft.commit();


    }


}
