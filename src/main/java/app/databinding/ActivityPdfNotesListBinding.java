package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;

/** View binding of res/layout/activity_pdf_notes_list.xml (PDFDynamicCategoryActivity). */
public final class ActivityPdfNotesListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;

    public ActivityPdfNotesListBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPdfNotesListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPdfNotesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pdf_notes_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityPdfNotesListBinding bind(View rootView) {
        return new ActivityPdfNotesListBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.pdf_notes_recycler));
    }
}
