/*
 * Binds the PDF notes list screen: a reveal button, a revealed FrameLayout and a RecyclerView
 * under a LinearLayout root. The one-argument inflate yields a detached root. bind looks each
 * child up by id and keeps null for any child that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;

/** View binding of res/layout/activity_pdf_notes_list.xml (PDFDynamicCategoryActivity). */
public final class ActivityPdfNotesListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button revealButton;
    public final FrameLayout revealedView;
    /**
     * Filled from the id pdf_notes_recycler, not from an id matching the field name.
     */
    public final RecyclerView recyclerView;

    public ActivityPdfNotesListBinding(LinearLayout rootView, Button revealButton, FrameLayout revealedView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.revealButton = revealButton;
        this.revealedView = revealedView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPdfNotesListBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false gives a root with no parent layout parameters and skips
        // addView.
        return inflate(inflater, null, false);
    }

    public static ActivityPdfNotesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pdf_notes_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityPdfNotesListBinding bind(View rootView) {
        // The root must be a LinearLayout; each lookup may return null.
        return new ActivityPdfNotesListBinding((LinearLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.reveal_button),
                ViewBindings.findChildViewById(rootView, R.id.revealed_view),
                ViewBindings.findChildViewById(rootView, R.id.pdf_notes_recycler));
    }
}
