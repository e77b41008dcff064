package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.PDFNotesDynamicListResponseModel;

import app.callbacks.PdfNotesViewModel;
import app.ui.adapters.NotesAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The "Previous Year Papers" tab: the PDF papers that the home's "Previous Year" tile lists (all categories); a tap opens a paper's PDF. */
public class PreviousYearPapersFragment extends BaseFragment {
    public RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        new ViewModelProvider(this).get(PdfNotesViewModel.class).api.getPdfNotes("-1", 0).enqueue(new Callback<PDFNotesDynamicListResponseModel>() {
            @Override
            public void onResponse(Call<PDFNotesDynamicListResponseModel> call, Response<PDFNotesDynamicListResponseModel> response) {
                if (response.body() == null || getActivity() == null) return;
                NotesAdapter adapter = new NotesAdapter(getActivity());
                adapter.items.addAll(response.body().getData());
                list.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<PDFNotesDynamicListResponseModel> call, Throwable t) {
            }
        });
        return list;
    }
}
