/*
 * Binds fragment_live's RelativeLayout root to its progress bar and RecyclerView. bind looks the
 * two children up in order and builds the binding only when both are found; otherwise it throws
 * NullPointerException naming the first missing id. inflate creates the tree detached and adds it
 * to parent, if asked, before binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;

/** View binding of res/layout/fragment_live.xml. */
public final class LiveBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * Private, so instances come only from bind, which never passes a null child.
     */
    private LiveBinding(RelativeLayout rootView, ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_live, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LiveBinding bind(View rootView) {
        // id always holds the lookup in progress, so the error names the view that failed. For
        // example, with progressBar found but recyclerView absent, id is R.id.recyclerView when
        // the throw runs.
        int id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                return new LiveBinding((RelativeLayout) rootView, progressBar, recyclerView);
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
