/*
 * Binds the progress bar and text view of the fragment_rank layout, requiring both and throwing
 * when either is absent. The constructor is private, so instances come only from inflate or bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;

/** View binding of res/layout/fragment_rank.xml. */
public final class FragmentRankBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ProgressBar rankProgress;
    public final TextView rankText;

    private FragmentRankBinding(LinearLayout rootView, ProgressBar rankProgress, TextView rankText) {
        this.rootView = rootView;
        this.rankProgress = rankProgress;
        this.rankText = rankText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentRankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rank, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentRankBinding bind(View rootView) {
        // id always holds the id looked up last, so the single throw below can name whichever view
        // was missing. If rank_progress is found but rank_text is not, id has moved on to
        // rank_text; if rank_progress is missing, id is still rank_progress and rank_text is never
        // searched.
        int id = R.id.rank_progress;
        ProgressBar rankProgress = ViewBindings.findChildViewById(rootView, id);
        if (rankProgress != null) {
            id = R.id.rank_text;
            TextView rankText = ViewBindings.findChildViewById(rootView, id);
            if (rankText != null) {
                return new FragmentRankBinding((LinearLayout) rootView, rankProgress, rankText);
            }
        }
        // Reached only when a lookup returned null, since a found pair returns above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
