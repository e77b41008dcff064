package app.course.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.fragment.LiveTestSeriesFragment;

import app.callbacks.TestSeriesViewModel;

/** The "All Test Series" tab: every test series, live or not, in the Live tab's rows and taps. */
public class AllTestSeriesFragment extends LiveTestSeriesFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        new ViewModelProvider(this).get(TestSeriesViewModel.class).all = true;
        super.onViewCreated(view, savedInstanceState);
    }
}
