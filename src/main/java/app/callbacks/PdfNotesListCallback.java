/*
 * Fills the RecyclerView of a PDFDynamicCategoryActivity with one page of PDF notes; the activity
 * argument must be of that class, since it is cast to reach its adapter and binding. Page 0 starts
 * a new NotesAdapter, and later pages append to the existing one.
 */
package app.callbacks;

import com.tornevo.core.activity.PDFDynamicCategoryActivity;
import com.tornevo.core.model.PDFNotesDynamicListDataModel;
import com.tornevo.core.model.PDFNotesDynamicListResponseModel;

import app.ui.callback.SimpleCallback;
import app.ui.adapters.NotesAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import logging.Logger;

import java.util.List;

public class PdfNotesListCallback implements Callback<PDFNotesDynamicListResponseModel> {
    public final SimpleCallback activity;
    public final int page;
    public final PdfNotesViewModel handler;

    public PdfNotesListCallback(PdfNotesViewModel handler, SimpleCallback activity, int page) {
        this.handler = handler;
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<PDFNotesDynamicListResponseModel> call, Response<PDFNotesDynamicListResponseModel> response) {
        Logger.log("Code :%s", response.raw().code());
        if (response.isSuccessful() && response.raw().code() < 300) {
            if (response.body() != null) {
                Logger.log("Response :%s", response.body());
                // An empty first page is reported as 404; the code below still runs and installs a
                // fresh adapter with no items.
                if(page == 0 && response.body().getData().size() == 0)
                    handler.handleError(activity, 404);
                List<PDFNotesDynamicListDataModel> data = response.body().getData();
                PDFDynamicCategoryActivity categoryActivity = (PDFDynamicCategoryActivity) activity;
                NotesAdapter adapter = page == 0 || categoryActivity.adapter == null ? new NotesAdapter(categoryActivity) : categoryActivity.adapter;
                categoryActivity.adapter = adapter;
                // Append the new notes and notify the inserted range
                int start = adapter.getItemCount();
                adapter.items.addAll(data);
                adapter.notifyItemRangeInserted(start, data.size());
                categoryActivity.binding.recyclerView.setAdapter(categoryActivity.adapter);
            }
        } else
            handler.handleError(activity, response.raw().code());
    }

    @Override
    public void onFailure(Call<PDFNotesDynamicListResponseModel> call, Throwable t) {
        // Network failures are handled as a 500 response.
        handler.handleError(activity, 500);
    }
}
