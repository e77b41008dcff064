/*
 * Holds the Telegram test series layout's root, its empty-state image, layout and text, and its
 * list, all passed in to the constructor.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of res/layout/fragment_telegram_test_series.xml. */
public final class TelegramTestSeriesBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView noDataImage;
    public final LinearLayout noDataLayout;
    public final TextView noDataText;
    public final RecyclerView recycler;

    public TelegramTestSeriesBinding(RelativeLayout rootView, ImageView noDataImage, LinearLayout noDataLayout, TextView noDataText, RecyclerView recycler, int variant) {
        // Stores each view as given with no lookup or null check; the binding never inflates its
        // own layout.
        this.rootView = rootView;
        this.noDataImage = noDataImage;
        this.noDataLayout = noDataLayout;
        this.noDataText = noDataText;
        this.recycler = recycler;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
