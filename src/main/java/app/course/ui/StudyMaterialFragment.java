package app.course.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.StudyModel;

import java.util.List;

import app.callbacks.StudyMaterialViewModel;
import app.ui.callback.StudyMaterialCallback;

/** The study material of category "11"; pull to refresh reloads it (DispatchClickListener action 15). Its screen is not in the first commit. */
public class StudyMaterialFragment extends BaseFragment implements StudyMaterialCallback {
    public static final int DEFAULT_VALUE = 0;
    public StudyMaterialViewModel viewModel;
    public List<StudyModel> studyList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(StudyMaterialViewModel.class);
    }

    @Override
    public void onSuccess(List<StudyModel> list) {
        studyList = list;
    }

    @Override
    public void onError() {
    }
}
