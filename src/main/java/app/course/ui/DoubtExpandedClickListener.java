/*
 * Handles the doubt detail screen's clicks, with the action fixed when the listener is built. Each
 * action works on the owning DoubtExpandedFragment's state: its doubt, reply box, attached image
 * data and view model. Action 1 posts through the view model. Actions 0 and 2 build dialogs on the
 * spot.
 */
package app.course.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.msstudy.guru.R;

import app.util.AppUtils;

/**
 * The doubt detail's clicks: 0 the doubt's image (shown full screen), 1 post the reply (text and/or
 * the attached image), 2 attach an image (camera or gallery).
 */
public final class DoubtExpandedClickListener implements View.OnClickListener {
    public final DoubtExpandedFragment fragment;
    public final int action;

    public DoubtExpandedClickListener(DoubtExpandedFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                Dialog dialog = new Dialog(fragment.requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                ImageView image = new ImageView(fragment.requireContext());
                image.setOnClickListener(new app.listeners.DispatchViewClickListener(dialog));
                dialog.setContentView(image);
                Glide.with(image).load(fragment.doubt.getImage()).into(image);
                dialog.show();
                break;
            }
            case 1: {
                String reply = fragment.binding.comment.getText().toString().trim();
                // A reply needs either text or an image, and either one alone is enough. Only when
                // both are missing is the user stopped, and nothing is sent.
                if (reply.isEmpty() && AppUtils.isNullOrEmpty(fragment.getImageData())) {
                    Toast.makeText(fragment.requireContext(), "Please write a reply", Toast.LENGTH_SHORT).show();
                    return;
                }
                fragment.viewModel.postComment(fragment, fragment.doubt.getId(), reply, fragment.getImageData());
                break;
            }
            // Any action other than 0 or 1 ends up here, so 2 and any unexpected value both open
            // the image picker.
            default: {
                Dialog dialog = new Dialog(fragment.requireContext());
                new adapter.DialogListAdapter(dialog);
                // Both picker buttons pass the dialog and the fragment on to
                // ImagePickerClickListener, with 0 meaning camera and 1 meaning gallery.
                dialog.findViewById(R.id.pick_camera).setOnClickListener(new ImagePickerClickListener(dialog, fragment, 0));
                dialog.findViewById(R.id.pick_gallery).setOnClickListener(new ImagePickerClickListener(dialog, fragment, 1));
                dialog.show();
                break;
            }
        }
    }
}
