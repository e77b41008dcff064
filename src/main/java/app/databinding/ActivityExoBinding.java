/*
 * Wraps a layout whose RelativeLayout root holds a single ExoPlayer PlayerView. inflate builds the
 * layout and bind looks the player view up by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;
import com.msstudy.guru.R;

/** View binding of res/layout/activity_exo.xml. */
public final class ActivityExoBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final PlayerView playerView;

    public ActivityExoBinding(RelativeLayout rootView, PlayerView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityExoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attached only after inflation, so parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_exo, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityExoBinding bind(View rootView) {
        // playerView is null if the layout has no player_view child; the root must be a
        // RelativeLayout.
        return new ActivityExoBinding((RelativeLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.player_view));
    }
}
