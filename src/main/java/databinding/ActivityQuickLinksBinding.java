/*
 * Binds the quick links layout: the private constructor looks up the refresh layout, list,
 * empty-state text and progress bar by id, and inflate is the only way to create one.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.msstudy.guru.R;

/** View binding of res/layout/activity_quick_links.xml. */
public final class ActivityQuickLinksBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final TextView noDataLayout;
    public final ProgressBar progressBar;

    private ActivityQuickLinksBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for any id missing from the layout, so these fields can be
        // null without an error here.
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        noDataLayout = rootView.findViewById(R.id.no_data_layout);
        progressBar = rootView.findViewById(R.id.progress_bar);
    }

    public static ActivityQuickLinksBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes from XML are not applied until
        // a parent adds it.
        return new ActivityQuickLinksBinding((FrameLayout) inflater.inflate(R.layout.activity_quick_links, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
