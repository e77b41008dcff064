/*
 * Binds the ten child views of the fragment_course_instant_doubts layout (three linear layouts,
 * two image views, two image buttons, two buttons and a nested RelativeLayout) to public final
 * fields. inflate builds the tree detached, attaches it only on request, then hands the root to
 * bind. bind finds each id once and passes the results to the constructor, and getRoot returns the
 * RelativeLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;

/** View binding of res/layout/fragment_course_instant_doubts.xml. */
public final class InstantDoubtsBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final LinearLayout bottomLayout;
    public final LinearLayout layout;
    public final ImageView lock;
    public final LinearLayout optionsLayout;
    public final ImageButton pickFromGallery;
    /**
     * Shares the RelativeLayout type with the root but is a separate child found by the preview
     * id; it is not the view getRoot returns.
     */
    public final RelativeLayout preview;
    public final ImageView previewImage;
    public final Button retry;
    public final ImageButton takePhoto;
    public final Button upload;

    public InstantDoubtsBinding(RelativeLayout rootView, LinearLayout bottomLayout, LinearLayout layout, ImageView lock,
                                LinearLayout optionsLayout, ImageButton pickFromGallery, RelativeLayout preview,
                                ImageView previewImage, Button retry, ImageButton takePhoto, Button upload) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.layout = layout;
        this.lock = lock;
        this.optionsLayout = optionsLayout;
        this.pickFromGallery = pickFromGallery;
        this.preview = preview;
        this.previewImage = previewImage;
        this.retry = retry;
        this.takePhoto = takePhoto;
        this.upload = upload;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static InstantDoubtsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation makes the call return this layout's root, which bind casts to
        // RelativeLayout, rather than the parent.
        View root = inflater.inflate(R.layout.fragment_course_instant_doubts, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static InstantDoubtsBinding bind(View rootView) {
        // None of the ten lookups is checked, so a missing id leaves that field null, while a view
        // of the wrong class throws ClassCastException here.
        return new InstantDoubtsBinding((RelativeLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.bottom_layout),
                ViewBindings.findChildViewById(rootView, R.id.layout),
                ViewBindings.findChildViewById(rootView, R.id.lock),
                ViewBindings.findChildViewById(rootView, R.id.options_layout),
                ViewBindings.findChildViewById(rootView, R.id.pick_from_gallery),
                ViewBindings.findChildViewById(rootView, R.id.preview),
                ViewBindings.findChildViewById(rootView, R.id.preview_image),
                ViewBindings.findChildViewById(rootView, R.id.retry),
                ViewBindings.findChildViewById(rootView, R.id.take_photo),
                ViewBindings.findChildViewById(rootView, R.id.upload));
    }
}
