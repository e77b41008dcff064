package app.course.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.QuizTestSeriesDataModel;

import app.callbacks.TestSeriesViewModel;

/** A subjective test's questions under a parent folder; pull to refresh reloads them (DispatchClickListener action 9). Its screen is not in the first commit. */
public class SubjectiveQuestionFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public TestSeriesViewModel testSeriesViewModel;
    public QuizTestSeriesDataModel testSeriesModel;
    public String parentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
    }
}
