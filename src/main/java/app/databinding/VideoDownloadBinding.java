/*
 * Binds fragment_new_download_video and exposes its LinearLayout root under two fields, root and
 * layout, along with a network switch, a no-items container and the list. bind fills every field
 * from unchecked lookups and always sets variant to 1. The public constructor lets other code
 * supply its own views and variant.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;

/** View binding of res/layout/fragment_new_download_video.xml (the video and PDF downloads screens). */
public final class VideoDownloadBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout layout;
    public final SwitchCompat networkSwitch;
    public final LinearLayout noItemLayout;
    public final RecyclerView recyclerView;
    /**
     * bind always stores 1; other values come only through the constructor.
     */
    public final int variant;

    public VideoDownloadBinding(LinearLayout root, LinearLayout layout, SwitchCompat networkSwitch, LinearLayout noItemLayout,
                                RecyclerView recyclerView, int variant) {
        this.root = root;
        this.layout = layout;
        this.networkSwitch = networkSwitch;
        this.noItemLayout = noItemLayout;
        this.recyclerView = recyclerView;
        this.variant = variant;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static VideoDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the addView below controls attachment; parent must be non-null
        // when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_new_download_video, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static VideoDownloadBinding bind(View rootView) {
        // The same root view is passed twice, so root and layout are the same object. The lookups
        // are not null-checked, so a missing networkSwitch, no_item_layout or recyclerView leaves
        // that field null.
        return new VideoDownloadBinding((LinearLayout) rootView, (LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.networkSwitch),
                ViewBindings.findChildViewById(rootView, R.id.no_item_layout),
                ViewBindings.findChildViewById(rootView, R.id.recyclerView), 1);
    }
}
