/*
 * Loads the study material of category "2" through the view model once the view exists, and shows
 * it in a list. The StudyMaterialCallback methods receive the outcome: onSuccess sets a new
 * EbookAdapter on the list, and onError shows the no-data text.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.StudyModel;

import java.util.List;

import app.callbacks.StudyMaterialViewModel;
import app.ui.adapters.EbookAdapter;
import app.ui.callback.StudyMaterialCallback;

/** The study-material tab "Notes": the notes (study material of category "2"). */
public class NotesFragment extends BaseFragment implements StudyMaterialCallback {
    public RecyclerView list;
    public TextView noData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ebook, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.eBook_rcv);
        noData = view.findViewById(R.id.ebookNoData);
        // The layout's generic empty view is hidden. An error shows through noData instead.
        view.findViewById(R.id.no_item_layout).setVisibility(View.GONE);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This fragment is the callback. list is assigned above, because onSuccess sets its
        // adapter.
        new ViewModelProvider(this).get(StudyMaterialViewModel.class).loadStudyMaterial("2", this);
    }

    @Override
    public void onSuccess(List<StudyModel> notes) {
        // Each success sets a fresh adapter, which replaces any earlier one.
        list.setAdapter(new EbookAdapter(getActivity(), notes));
    }

    @Override
    public void onError() {
        noData.setText(R.string.no_data_available);
        noData.setVisibility(View.VISIBLE);
    }
}
