package app.callbacks;

import android.app.Application;

import app.ui.callback.SimpleCallback;

/** The PDF notes list of a category, a page (10 notes) at a time. */
public class PdfNotesViewModel extends BaseViewModel {
    public static final int PAGE_SIZE = 10;

    public PdfNotesViewModel(Application application) {
        super(application);
    }

    public void loadNotes(SimpleCallback activity, String categoryId, int page) {
        if (!isOnline()) {
            handleError(activity, 1001);
            return;
        }
        api.getPdfNotes(categoryId, page * PAGE_SIZE).enqueue(new PdfNotesListCallback(this, activity, page));
    }
}
