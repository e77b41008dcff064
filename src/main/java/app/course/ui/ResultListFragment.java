package app.course.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.TestSeriesModel;

import app.callbacks.TestSeriesViewModel;

/** A test series' results under a parent folder; pull to refresh reloads them (DispatchClickListener action 6). Its screen is not in the first commit. */
public class ResultListFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public TestSeriesViewModel testSeriesViewModel;
    public TestSeriesModel testSeriesModel;
    public String parentId;
    /** -1: the whole series; else the one test whose results are shown. */
    public int testId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
    }
}
