/*
 * Binds a live-list row with a thumbnail, a title and two buttons, and lets a model fill the
 * title. bind looks up the four children in a fixed order (thumbnail, title, primaryButton,
 * secondaryButton) and constructs the binding only when all four are present. The first one
 * missing is named in a NullPointerException. setModel works only on a bound instance and writes
 * just the title text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;
import com.tornevo.core.model.ExamSpecialModel;

/** Binding of res/layout/special_live_list_item.xml; its data variable {@code model} shows the title. */
public final class SpecialLiveListItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView thumbnail;
    public final TextView title;
    public final Button primaryButton;
    public final Button secondaryButton;

    private SpecialLiveListItemBinding(LinearLayout rootView, ImageView thumbnail, TextView title, Button primaryButton, Button secondaryButton) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.title = title;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    /**
     * Only the title is set; the thumbnail and buttons keep whatever the layout or caller gave
     * them. A null model throws NullPointerException.
     */
    public void setModel(ExamSpecialModel model) {
        title.setText(model.getTitle());
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SpecialLiveListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.special_live_list_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SpecialLiveListItemBinding bind(View rootView) {
        // id is reassigned before each lookup, so on failure it still holds the id that was not
        // found. For example, with thumbnail and title present but primaryButton absent, the
        // message names R.id.primaryButton and secondaryButton is never looked up.
        int id = R.id.thumbnail;
        ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
        if (thumbnail != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.primaryButton;
                Button primaryButton = ViewBindings.findChildViewById(rootView, id);
                if (primaryButton != null) {
                    id = R.id.secondaryButton;
                    Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
                    if (secondaryButton != null) {
                        return new SpecialLiveListItemBinding((LinearLayout) rootView, thumbnail, title, primaryButton, secondaryButton);
                    }
                }
            }
        }
        // Every failed level of the nested checks falls through to this single throw.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
