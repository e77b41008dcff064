package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.StudyModel;

import java.util.List;

import app.callbacks.StudyMaterialViewModel;
import app.ui.callback.StudyMaterialCallback;

/** The study material of category "11"; pull to refresh reloads it (DispatchClickListener action 15). Its screen is the plain list of its titles, loaded on open; a title opens its file. */
public class StudyMaterialFragment extends BaseFragment implements StudyMaterialCallback {
    public static final int DEFAULT_VALUE = 0;
    public StudyMaterialViewModel viewModel;
    public List<StudyModel> studyList;
    RefreshList list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DispatchClickListener reload = new DispatchClickListener(this);
        list = new RefreshList(requireContext(), reload);
        reload.onRefresh();
        return list.root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(StudyMaterialViewModel.class);
    }

    @Override
    public void onSuccess(List<StudyModel> list) {
        studyList = list;
        this.list.root.setRefreshing(false);
        this.list.list.setAdapter(new adapter.ActionItemAdapter(list));
    }

    @Override
    public void onError() {
        list.show(null);
    }
}
