/*
 * One binding type carries either of two view sets. The public constructor fills the quiz-category
 * views, and the private one fills the option-row views. inflate always inflates item_test_option,
 * so inflate and bind only ever produce the option-row form. Any field of the other form is null,
 * so callers must know which form they hold before touching a field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.msstudy.guru.R;

import app.layouts.EmptyStateBinding;
import im.delight.android.webview.AdvancedWebView;
import io.github.kexanie.library.MathView;

/**
 * View binding that the code uses under one name for two layouts: res/layout/fragment_quiz_category.xml
 * (built by QuizCategoryFragment) and res/layout/item_test_option.xml (inflated by TestOptionAdapter).
 * The fields of the layout not bound are null.
 */
public final class ActivityBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout mainLayout;
    public final EmptyStateBinding noDataLayout;
    public final TextView quizHeading;
    public final ViewPager quizPager;
    public final TabLayout quizTabs;
    public final TextView optionNumber;
    public final MathView mathView;
    public final AdvancedWebView webView;
    public final LinearLayout optionLayout;
    public final ImageView optionImage;

    /**
     * Quiz-category form: the caller supplies already-found views, and every option-row field is
     * set to null.
     */
    public ActivityBinding(LinearLayout rootView, LinearLayout mainLayout, EmptyStateBinding noDataLayout, TextView quizHeading, ViewPager quizPager, TabLayout quizTabs) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.noDataLayout = noDataLayout;
        this.quizHeading = quizHeading;
        this.quizPager = quizPager;
        this.quizTabs = quizTabs;
        this.optionNumber = null;
        this.mathView = null;
        this.webView = null;
        this.optionLayout = null;
        this.optionImage = null;
    }

    /**
     * Option-row form, reached only through bind, which has checked that all four child views are
     * non-null.
     */
    private ActivityBinding(LinearLayout rootView, TextView optionNumber, MathView mathView, AdvancedWebView webView, ImageView optionImage) {
        this.rootView = rootView;
        this.mainLayout = null;
        this.noDataLayout = null;
        this.quizHeading = null;
        this.quizPager = null;
        this.quizTabs = null;
        this.optionNumber = optionNumber;
        this.mathView = mathView;
        this.webView = webView;
        // optionLayout is the root object itself, so anything set on optionLayout also changes
        // getRoot().
        this.optionLayout = rootView;
        this.optionImage = optionImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed to inflate for layout parameters, but the view is attached
        // manually; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_test_option, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityBinding bind(View rootView) {
        // id always holds the view being looked up, so the exception names the first missing one;
        // for example, if math_view is absent, id is R.id.math_view when the throw is reached.
        int id = R.id.option_number;
        TextView optionNumber = ViewBindings.findChildViewById(rootView, id);
        if (optionNumber != null) {
            id = R.id.math_view;
            MathView mathView = ViewBindings.findChildViewById(rootView, id);
            if (mathView != null) {
                id = R.id.web_view;
                AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
                if (webView != null) {
                    id = R.id.option_image;
                    ImageView optionImage = ViewBindings.findChildViewById(rootView, id);
                    if (optionImage != null) {
                        // The root must be a LinearLayout, or this cast throws ClassCastException.
                        return new ActivityBinding((LinearLayout) rootView, optionNumber, mathView, webView, optionImage);
                    }
                }
            }
        }
        // Reached when any of the four lookups returns null; the lookups after it are skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
