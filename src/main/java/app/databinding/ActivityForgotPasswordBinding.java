/*
 * Binds the forgot-password screen: a form view with an email input and submit button, a success
 * view, and a message text, all under a FrameLayout root. The constructor is private, so instances
 * come only from inflate or bind. The one-argument inflate produces a detached root, and bind
 * fills each field by id lookup, leaving absent views null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;

/** View binding of res/layout/activity_forgot_password.xml. */
public final class ActivityForgotPasswordBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Typed as plain View, so any view class under form_layout binds here; the same holds for
     * successLayout.
     */
    public final View formLayout;
    public final EditText emailInput;
    public final Button submitButton;
    public final View successLayout;
    public final TextView messageText;

    private ActivityForgotPasswordBinding(FrameLayout rootView, View formLayout, EditText emailInput, Button submitButton,
                                          View successLayout, TextView messageText) {
        this.rootView = rootView;
        this.formLayout = formLayout;
        this.emailInput = emailInput;
        this.submitButton = submitButton;
        this.successLayout = successLayout;
        this.messageText = messageText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is null and attach is false, so the root gets no layout parameters from a parent
     * and the null parent is never touched by addView.
     */
    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the addView below needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityForgotPasswordBinding bind(View rootView) {
        // The root must be a FrameLayout; each child lookup yields null when the id is absent, and
        // that null is kept.
        return new ActivityForgotPasswordBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.form_layout),
                ViewBindings.findChildViewById(rootView, R.id.email_input),
                ViewBindings.findChildViewById(rootView, R.id.submit_button),
                ViewBindings.findChildViewById(rootView, R.id.success_layout),
                ViewBindings.findChildViewById(rootView, R.id.message_text));
    }
}
