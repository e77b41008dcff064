package app.course.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.callback.BaseCallback;

/**
 * Base of the app's fragments: the shared preferences, the host, and the BaseCallback answers.
 * As the screens call them, hideLoading() shows the progress when a request starts and
 * showNoInternet() dismisses it when the result arrives.
 */
public class BaseFragment extends Fragment implements BaseCallback {
    public SharedPreferences sharedPreferences;
    public Context context;
    public Activity activity;
    public app.util.LoadingDialog loginManager;
    public SharedPreferences prefs;
    public SharedPreferences preferences;
    public Context fragmentContext;
    public app.callbacks.PaymentRepository paymentRepository;
    public app.helpers.PurchaseHelper purchaseHelper = new app.helpers.PurchaseHelper();
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.loginManager = new app.util.LoadingDialog(context);
        this.prefs = sharedPreferences;
        this.preferences = sharedPreferences;
        this.fragmentContext = context;
        this.paymentRepository = new androidx.lifecycle.ViewModelProvider(requireActivity()).get(app.callbacks.PaymentRepository.class);
    }

    /** The coupon's answer on the payment sheet: the applied code and its message, or the refusal. */
    public void bindDiscount(app.databinding.HistoryBinding binding, com.tornevo.core.model.DiscountModel discount) {
        binding.couponAppliedLayout.setVisibility(android.view.View.VISIBLE);
        binding.appliedCouponText.setText(discount == null ? getString(com.msstudy.guru.R.string.invalid_coupon)
                : discount.getCouponCode() + " : " + discount.getCouponMessage());
    }

    /** Ends the session and goes back to the app's start. */
    public void logout() {
        loginManager.logout();
        android.content.Intent start = new android.content.Intent(context, com.tornevo.core.activity.MainActivity.class);
        start.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(start);
    }

    @Override
    public void showLoading() {
        hideLoading();
    }

    @Override
    public void hideLoading() {
        if (getActivity() == null) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void showNoInternet() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void showError() {
        showNoInternet();
    }

    @Override
    public void showEmptyState() {
        showNoInternet();
    }

    @Override
    public void showToast(String message) {
        if (getContext() != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        showNoInternet();
        showToast(message);
    }

    @Override
    public void showDialog(String title, String message, int type) {
        if (getActivity() == null) return;
        new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onProgress(int progress, String message, int max, int total, int request) {
    }

    /**
     * Opens the screen of the given type for an item, in the activity's quiz container when it has
     * one: type 5 is an attempted quiz (the one saved as CURRENT_QUIZ_MODEL), shown with its result.
     */
    public void openScreen(String title, int type, int id) {
        if (type == 5) {
            com.tornevo.core.model.QuizTitleModel quiz = new com.google.gson.Gson().fromJson(
                    sharedPreferences.getString("CURRENT_QUIZ_MODEL", ""), com.tornevo.core.model.QuizTitleModel.class);
            int container = requireActivity().findViewById(com.msstudy.guru.R.id.dq_fragment_container) != null
                    ? com.msstudy.guru.R.id.dq_fragment_container : android.R.id.content;
            app.navigation.FragmentNavigator.replace(requireActivity(), container, new QuizFragment(quiz, container, true), title);
        }
    }
}
