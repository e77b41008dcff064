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

/** The "Previous Year Papers" tab: the PDF papers that the home's "Previous Year" tile lists (all categories), a page at a time as that list pages; a tap opens a paper's PDF. */
public class PreviousYearPapersFragment extends BaseFragment {
    public RecyclerView list;
    public NotesAdapter adapter;
    public int page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new NotesAdapter(requireActivity());
        list.setAdapter(adapter);
        // the next page when the end is reached and the last page was full (PDFDynamicCategoryActivity's rule)
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1) && adapter.getItemCount() == (page + 1) * PdfNotesViewModel.PAGE_SIZE) load(++page);
            }
        });
        load(0);
        return list;
    }

    void load(int page) {
        new ViewModelProvider(this).get(PdfNotesViewModel.class).api.getPdfNotes("-1", page * PdfNotesViewModel.PAGE_SIZE).enqueue(new Callback<PDFNotesDynamicListResponseModel>() {
            @Override
            public void onResponse(Call<PDFNotesDynamicListResponseModel> call, Response<PDFNotesDynamicListResponseModel> response) {
                if (response.body() == null || getActivity() == null) return;
                int start = adapter.getItemCount();
                adapter.items.addAll(response.body().getData());
                adapter.notifyItemRangeInserted(start, response.body().getData().size());
            }

            @Override
            public void onFailure(Call<PDFNotesDynamicListResponseModel> call, Throwable t) {
            }
        });
    }
}
