/*
 * Binds empty_state's LinearLayout root to its required no_data_text TextView. inflate creates the
 * tree detached, adds it to parent if asked, and binds. bind throws NullPointerException naming
 * no_data_text when that view is missing, so a returned binding always has a non-null noDataText.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;

/** View binding of res/layout/empty_state.xml. */
public final class EmptyStateBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView noDataText;

    /**
     * Private, so bind is the only path to an instance.
     */
    private EmptyStateBinding(LinearLayout rootView, TextView noDataText) {
        this.rootView = rootView;
        this.noDataText = noDataText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_state, parent, false);
        // With attachToParent true, parent must be non-null here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static EmptyStateBinding bind(View rootView) {
        TextView noDataText = ViewBindings.findChildViewById(rootView, R.id.no_data_text);
        if (noDataText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.no_data_text)));
        }
        return new EmptyStateBinding((LinearLayout) rootView, noDataText);
    }
}
