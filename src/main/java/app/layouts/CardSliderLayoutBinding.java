/*
 * Wraps the card slider's LinearLayout root, which has no child views. bind only casts the given
 * view and throws ClassCastException if it is another type; there is no inflate.
 */
package app.layouts;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of res/layout/card_slider_layout.xml (included as card_slider_layout). */
public final class CardSliderLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    private CardSliderLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CardSliderLayoutBinding bind(View rootView) {
        return new CardSliderLayoutBinding((LinearLayout) rootView);
    }
}
