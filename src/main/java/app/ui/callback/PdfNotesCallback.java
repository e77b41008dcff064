/*
 * Shows a list of PDF note items and is handed a PDF URL.
 */
package app.ui.callback;

import com.tornevo.core.model.PDFNotesDynamicDataModel;

import java.util.List;

public interface PdfNotesCallback extends BaseCallback {
    void showPdfNotes(List<PDFNotesDynamicDataModel> items);

    void onPdfUrlReady(String url);
}
