/*
 * Holds the up-sell sheet's confirm button, total-price text and list. The one-argument inflate
 * creates the sheet with no parent, and the three-argument form can attach it. Both end in bind,
 * which casts the root to LinearLayout and stores the three lookups without checking them, so a
 * missing id leaves its field null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;

/** View binding of res/layout/course_up_sell_sheet.xml (the course up-sell sheet). */
public final class UpSellBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button confirmButton;
    public final TextView totalPrice;
    public final RecyclerView upSellRecycler;

    public UpSellBinding(LinearLayout rootView, Button confirmButton, TextView totalPrice, RecyclerView upSellRecycler) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.totalPrice = totalPrice;
        this.upSellRecycler = upSellRecycler;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UpSellBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, addView is skipped and the null parent is
        // never dereferenced. No layout params from a container are applied to the root.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent.
     */
    public static UpSellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.course_up_sell_sheet, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static UpSellBinding bind(View rootView) {
        return new UpSellBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.confirm_button),
                ViewBindings.findChildViewById(rootView, R.id.total_price),
                ViewBindings.findChildViewById(rootView, R.id.up_sell_recycler));
    }
}
