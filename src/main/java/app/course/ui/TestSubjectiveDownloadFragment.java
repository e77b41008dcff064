/*
 * Shows a single action view whose click goes to a DownloadClickListener, and reports an initial
 * question position on every resume. onCreateView builds the binding, gets the view model and
 * takes its subjective model. If no listener came through the constructor, it uses the host
 * activity as the listener, so the host must be a TestSubjectiveActivity or the cast fails.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.TestSubjectiveViewModel;
import androidx.viewbinding.ViewBindings;
import app.ui.callback.TestSubjectiveCallback;
import app.viewbinding.FragmentTestSubjectiveDownloadBinding;

import com.tornevo.core.activity.TestSubjectiveActivity;
import com.tornevo.core.model.TestSubjectiveModel;
import com.msstudy.guru.R;

public class TestSubjectiveDownloadFragment extends BaseFragment {

    public FragmentTestSubjectiveDownloadBinding binding;
    public TestSubjectiveViewModel viewModel;
    public TestSubjectiveActivity activity;
    /**
     * The position passed to onQuestionSelected on every resume.
     */
    public static final int INITIAL_POSITION = 0;

    public TestSubjectiveCallback listener;

    public TestSubjectiveDownloadFragment() {
    }

    /**
     * onResume calls the listener; one recreated through the no-argument constructor reports to its activity.
     */
    public TestSubjectiveDownloadFragment(TestSubjectiveCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the container plays no part in the root's layout params.
        View view = inflater.inflate(R.layout.fragment_test_subjective_download, null, false);
        TextView action = (TextView) ViewBindings.findChildViewById(view, R.id.action);
        if (action == null) {
            String resourceName = view.getResources().getResourceName(R.id.action);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new FragmentTestSubjectiveDownloadBinding((LinearLayout) view, action);
        viewModel = new ViewModelProvider(this).get(TestSubjectiveViewModel.class);
        // Throws ClassCastException if the host is not a TestSubjectiveActivity.
        activity = (TestSubjectiveActivity) getActivity();
        // A listener given to the constructor takes priority over the activity.
        if (listener == null) listener = activity;
        // The model is read once per view creation and handed to the click listener as it was at
        // that moment.
        TestSubjectiveModel model = viewModel.getSubjectiveModel();

        binding.action.setOnClickListener(new DownloadClickListener(this, model));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from another screen reports
        // position 0 again.
        listener.onQuestionSelected(INITIAL_POSITION);
    }
}
