package app.ui.adapters;

import android.view.View;

import app.course.ui.HomeFragment;

/** Click listener of several screens; the constructor fixes the screen and the action. */
public final class LanguageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public LanguageClickListener(HomeFragment homeFragment) {
        this.kind = 0;
        this.target = homeFragment;
    }

    /** The attach-image button of the course doubts screen: camera or gallery. */
    public LanguageClickListener(app.course.ui.CustomDoubtsFragment fragment) {
        this.kind = 5;
        this.target = fragment;
    }

    /** The hidden request-form button of a purchased course: no line of the code gives it an action. */
    public LanguageClickListener(app.course.ui.PurchasedCourseFragment fragment) {
        this.kind = 6;
        this.target = fragment;
    }

    /** "Browse test series" of my test series: the test series screen. */
    public LanguageClickListener(app.course.ui.TestSeriesFragment2 fragment) {
        this.kind = 7;
        this.target = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: {
                app.course.ui.CustomDoubtsFragment fragment = (app.course.ui.CustomDoubtsFragment) target;
                android.app.Dialog dialog = new android.app.Dialog(fragment.requireContext());
                dialog.setContentView(com.msstudy.guru.R.layout.dialog_image_picker);
                dialog.findViewById(com.msstudy.guru.R.id.pick_camera).setOnClickListener(new app.course.ui.ImagePickerClickListener2(dialog, fragment, 0));
                dialog.findViewById(com.msstudy.guru.R.id.pick_gallery).setOnClickListener(new app.course.ui.ImagePickerClickListener2(dialog, fragment, 1));
                dialog.show();
                break;
            }
            case 7: {
                app.course.ui.TestSeriesFragment2 fragment = (app.course.ui.TestSeriesFragment2) target;
                fragment.startActivity(new android.content.Intent(fragment.getActivity(), com.tornevo.core.activity.TestSeriesActivity.class));
                break;
            }
            case 0:
                // The home's language holder, which HomeFragment keeps hidden: no line of the code
                // gives it an action.
                break;
        }
    }
}
